package com.belderix.iyduser.login;

import android.content.Intent;

import java.util.Map;

/**
 * A platform sign-in service used by LoginActivity.
 */
public interface LoginProvider {
    void login();

    void setCallback(LoginCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** The server login's parameters for a successful provider login. */
    Map<String, String> buildLoginParams(LoginInfo loginInfo);

    void onNewIntent(Intent intent);

    boolean supportsSso();
}
