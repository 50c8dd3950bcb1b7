/*
 * Applies a provider's LoginInfo on LoginActivity: marks the login as started and replaces the
 * loading dialog with a new one, then completes the login on success, or on failure shows the
 * toast, closes the dialog and finishes the activity.
 */
package com.belderix.iyduser.login;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iyduser.R;

class LoginResultRunnable implements Runnable {

    final LoginActivity activity;
    final LoginInfo loginInfo;

    LoginResultRunnable(LoginActivity activity, LoginInfo loginInfo) {
        this.activity = activity;
        this.loginInfo = loginInfo;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        Logger.d("xxll444", loginInfo.nickname + loginInfo.openId + loginInfo.figureUrl + loginInfo.appId);
        // Setting this makes any pending LoginFinishRunnable skip its finish.
        activity.loginStarted = true;
        activity.showLoadingDialog(activity.getResources().getString(
                R.string.str_recharge_downloading), false);
        // success was set by the provider's notifier or listener before this runnable was queued.
        if (loginInfo.success) {

            activity.completeLogin(loginInfo);
        } else {
            showLoginFailure();
            activity.dismissLoadingDialog();
            activity.finish();
        }

    }

    private void showLoginFailure() {
        ToastUtil.showShort(activity.getApplication(), activity.getResources().getString(
                R.string.str_logining_faild));
    }
}
