// Stand-in for the YunOS account SDK (com.yunos.sdk.account.SsoClient). There is no YunOS account
// service in this build: the device reports no single sign-on support, and a sign-on cannot start.
package com.yunos.sdk.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * YunOS single sign-on for one app.
 */
public class SsoClient {

    final Activity activity;
    final String appId;
    final String redirectUri;

    public SsoClient(Activity activity, String appId, String redirectUri) {
        this.activity = activity;
        this.appId = appId;
        this.redirectUri = redirectUri;
    }

    /** Whether the device has the YunOS account service: never here. */
    public static boolean isSsoSupport(Context context) {
        return false;
    }

    /** Starts the sign-on screen; returns false, as there is none to start. */
    public boolean authorizeSso(a_2 listener, int requestCode) {
        return false;
    }

    /**
     * Hands the sign-on screen's result to the listener. authorizeSso never starts that screen,
     * so no result is one of ours: returns false.
     */
    public boolean authorizeCallBack(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
