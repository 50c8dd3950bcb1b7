/*
 * Handles the reply to one login request: a network failure shows the login-failed toast, and a
 * successful body is logged and passed unchanged to LoginActivityUI.handleLoginResponse for
 * parsing.
 */
package com.belderix.iyduser.login;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iyduser.R;

class AltLoginCallback extends NetCallback {

    final LoginActivityUI activity;

    AltLoginCallback(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String s, Throwable throwable) {
        // Only a toast is shown; nothing here finishes the activity, so the user stays on the
        // login screen.
        ToastUtil.showShort(activity.getApp(), activity.getResources().getString(
                R.string.str_logining_faild));
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Response response, String s) {
        Logger.d("login2", s);
        // The body goes over on whatever thread NetCallback delivers on, with no switch to the UI
        // thread here.
        activity.handleLoginResponse(s);
    }

}
