package com.belderix.iydtools.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Text sent as Base64, e.g. comments and search keywords.
 */
public class Base64Util {

    /**
     * The UTF-8 bytes of the text in Base64; flags as android.util.Base64, 2 = NO_WRAP.
     */
    public static String encode(String text, int flags) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), flags);
    }
}
