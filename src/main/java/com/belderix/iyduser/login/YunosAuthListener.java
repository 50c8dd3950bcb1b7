/*
 * Receives the YunOS SSO authorization outcome for YunosLogin and reports it through the owner's
 * callback. The AccessToken callback stores the auth code and marks success, while the AuthError
 * callback and onCancel mark failure with their own descriptions. Each path skips the report when
 * no callback is set.
 */
package com.belderix.iyduser.login;

import com.yunos.sdk.account.AccessToken;
import com.yunos.sdk.account.AuthError;

class YunosAuthListener implements com.yunos.sdk.account.a_2 {

    final YunosLogin owner;

    YunosAuthListener(YunosLogin owner) {
        this.owner = owner;
    }

    @Override
    public void a(AccessToken token) {
        // This is the code YunosLogin.buildLoginParams sends as "auth_code".
        owner.loginInfo.authCode = token.getAuthCode();
        owner.loginInfo.success = true;
        owner.loginInfo.description = "YunOS Authorize Success！";
        if (owner.callback != null) {
            owner.callback.onLoginResult(owner.loginInfo);
        }
    }

    @Override
    public void a(AuthError error) {
        owner.loginInfo.success = false;
        owner.loginInfo.description = error.toString();
        if (owner.callback != null) {
            owner.callback.onLoginResult(owner.loginInfo);
        }
    }

    @Override
    public void onCancel() {
        owner.loginInfo.success = false;
        owner.loginInfo.description = "YunOs Authorize is been canceled!";
        if (owner.callback != null) {
            owner.callback.onLoginResult(owner.loginInfo);
        }
    }
}
