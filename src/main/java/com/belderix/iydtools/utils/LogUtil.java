package com.belderix.iydtools.utils;

/**
 * The app log under another name; writes through Logger.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger.e(tag, msg);
    }

    public static String getChannel() {
        return Logger.getChannel();
    }
}
