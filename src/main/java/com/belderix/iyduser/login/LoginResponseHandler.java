/*
 * Handles the server's reply to the final account login. onFailure dismisses the loading dialog
 * and reports failure at once, while onSuccess sends the body to the UI thread through
 * LoginResponseRunnable, where handleResponse parses it. Every failure path shows the login-failed
 * toast and finishes the activity.
 */
package com.belderix.iyduser.login;

import android.text.TextUtils;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iyduser.R;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler extends NetCallback {

    final LoginActivity activity;

    LoginResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String s, Throwable throwable) {
        activity.dismissLoadingDialog();
        Logger.d("xxll", "statusCode==" + statusCode + "error==" + s);
        showLoginFailure();
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Response response, final String s) {
        Logger.d("xxll", "statusCode==" + statusCode + "s==" + s);
        activity.runOnUiThread(new LoginResponseRunnable(this, s));
    }

    /**
     * Runs on the UI thread via LoginResponseRunnable. Only a JSON object whose "flag" is 1
     * succeeds: {"flag":1,"loginUid":"u1"} calls loginWithUid("u1"), while a missing flag reads as
     * 0 and fails, as do an empty body and text that is not a JSON object.
     */
    final void handleResponse(String s) {
        activity.dismissLoadingDialog();
        if (TextUtils.isEmpty(s)) {
            showLoginFailure();
            return;
        }

        JSONObject json = null;
        try {
            json = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
            showLoginFailure();
            return;
        }
        if (json == null) {
            showLoginFailure();
        } else {
            int flag = json.optInt("flag");
            if (flag == 1) {
                // optString yields an empty string when "loginUid" is absent, so loginWithUid can
                // receive "".
                String loginUid = json.optString("loginUid");
                activity.loginWithUid(loginUid);
            } else {
                showLoginFailure();
            }
        }
    }

    private void showLoginFailure() {

        ToastUtil.showShort(activity.getApplication(), activity.getResources().getString(
                R.string.str_logining_faild));
        activity.finish();

    }
}
