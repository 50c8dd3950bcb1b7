package com.belderix.iydtools.util;

import com.belderix.iydtools.utils.Logger;

/**
 * The app log under another name; writes through Logger.
 */
public class IydLog {

    public static void i(String tag, String msg) {
        Logger.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger.e(tag, msg);
    }

    public static boolean isDebug() {
        return Logger.isDebug();
    }

    public static String getChannel() {
        return Logger.getChannel();
    }
}
