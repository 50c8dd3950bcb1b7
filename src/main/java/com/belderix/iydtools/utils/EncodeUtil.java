package com.belderix.iydtools.utils;

/**
 * Keyword encoding under another name; see Base64Util.
 */
public class EncodeUtil {

    public static String encode(String text, int flags) {
        return Base64Util.encode(text, flags);
    }
}
