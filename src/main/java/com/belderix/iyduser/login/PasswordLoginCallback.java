/*
 * Receives the reply to a password login request: a failure shows the login-failed toast, and a
 * success logs the body under "login1" and hands it to LoginActivityUI.handleLoginResponse.
 */
package com.belderix.iyduser.login;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iyduser.R;

class PasswordLoginCallback extends NetCallback {

    final LoginActivityUI activity;

    PasswordLoginCallback(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String s, Throwable throwable) {
        ToastUtil.showShort(activity.getApp(), activity.getResources().getString(
                R.string.str_logining_faild));
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Response response, String s) {
        Logger.d("login1", s);
        // No thread switch happens here, so handleLoginResponse runs on the thread NetCallback
        // delivers on.
        activity.handleLoginResponse(s);
    }

}
