package com.belderix.iydtools;

/**
 * Settings access under another name; reads and writes the same store as PrefUtil.
 */
public class SPUtils {

    public static String getString(SPKey key, String defValue) {
        return PrefUtil.getString(key, defValue);
    }

    public static int getInt(SPKey key, int defValue) {
        return PrefUtil.getInt(key, defValue);
    }

    public static void putInt(SPKey key, int value) {
        PrefUtil.putInt(key, value);
    }
}
