/*
 * Requests a verification code for the phone number in phoneInput. The trimmed text must be
 * exactly 11 characters, so 10 characters gets the input_phone_number toast; with a valid length
 * the code is requested only when mCancel is true, otherwise the veri_code_sended_to toast is
 * shown.
 */
package com.belderix.iyduser.login;

import android.view.View;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iyduser.R;

class SendCodeClickListener implements View.OnClickListener {

    final LoginActivityUI activity;

    SendCodeClickListener(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phoneNumber = activity.phoneInput.getText().toString().trim();
        if (phoneNumber == null || phoneNumber.length() != 11) {
            ToastUtil.showShort(activity.getApp(), activity.getString(R.string.input_phone_number));
        } else {
            if (!activity.mCancel) {
                ToastUtil.showShort(activity.getApp(),
                        activity.getString(R.string.veri_code_sended_to));
            } else {
                activity.sendVerifyCode();
            }
        }
    }
}
