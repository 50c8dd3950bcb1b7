package com.belderix.iydtools;

/**
 * Settings access under another name; reads the same store as PrefUtil.
 */
public class SPUtil {

    public static String getString(SPKey key, String defValue) {
        return PrefUtil.getString(key, defValue);
    }
}
