package com.belderix.iydtools;

/**
 * Settings access under another name; reads and writes the same store as PrefUtil.
 */
public class SPHelper {

    public static String getString(SPKey key, String defValue) {
        return PrefUtil.getString(key, defValue);
    }

    public static boolean getBoolean(SPKey key, boolean defValue) {
        return PrefUtil.getBoolean(key, defValue);
    }

    public static void putString(SPKey key, String value) {
        PrefUtil.putString(key, value);
    }

    public static void putBoolean(SPKey key, boolean value) {
        PrefUtil.putBoolean(key, value);
    }
}
