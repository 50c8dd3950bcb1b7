package com.belderix.iyduser.login;

/**
 * Moves a provider's result onto the main thread of LoginActivity.
 */
class ProviderLoginCallback implements LoginCallback {
    final LoginActivity activity;

    ProviderLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginResult(LoginInfo loginInfo) {
        activity.getMainHandler().post(new LoginResultRunnable(activity, loginInfo));
    }
}
