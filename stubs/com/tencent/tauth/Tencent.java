// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.Tencent). There is no QQ client or
// service in this build: a share ends at once in the listener's onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * QQ entry point for one app id.
 */
public class Tencent {

    /** The error code of a call that needs the QQ client. */
    private static final int ERROR_QQ_NOT_AVAILABLE = -1;

    final String appId;
    final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /**
     * Would hand the share (req_type, title, summary, targetUrl, imageUrl or imageLocalUrl) to
     * QQ; without QQ the listener gets an error.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_QQ_NOT_AVAILABLE, "QQ is not available",
                "no QQ client to share \"" + params.getString("title") + "\""));
    }

    /**
     * Hands a QQ activity result to the listener. No QQ screen is ever started here, so no result
     * is QQ's: returns false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
