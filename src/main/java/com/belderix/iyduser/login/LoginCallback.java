package com.belderix.iyduser.login;

/**
 * Receives the outcome of a provider's login.
 */
public interface LoginCallback {
    void onLoginResult(LoginInfo loginInfo);
}
