/*
 * Reports the outcome of a verification-code request with a toast. A failure also sets mCancel to
 * true, so the next tap in SendCodeClickListener requests a code again instead of only showing its
 * toast.
 */
package com.belderix.iyduser.login;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iyduser.R;

class VerifyCodeCallback extends NetCallback {

    final LoginActivityUI activity;

    VerifyCodeCallback(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String s, Throwable throwable) {
        ToastUtil.showShort(activity.getApp(), activity.getString(R.string.veri_code_sended_fail));
        activity.mCancel = true;
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Response response, String s) {
        ToastUtil.showShort(activity.getApp(), activity.getString(R.string.veri_code_sended));
    }
}
