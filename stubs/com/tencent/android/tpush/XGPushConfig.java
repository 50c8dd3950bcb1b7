// Stand-in for Tencent XG push (com.tencent.android.tpush): push settings.
package com.tencent.android.tpush;

import android.content.Context;

/**
 * Keeps the debug switch and the install channel the app reports.
 */
public class XGPushConfig {

    static boolean debug;
    static String installChannel;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static void setInstallChannel(Context context, String channel) {
        installChannel = channel;
    }
}
