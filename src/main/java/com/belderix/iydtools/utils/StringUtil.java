package com.belderix.iydtools.utils;

import java.nio.charset.StandardCharsets;

/**
 * Search keywords in URLs, as hex.
 */
public class StringUtil {

    public static String encode(String keyword, int flags) {
        return Base64Util.encode(keyword, flags);
    }

    /**
     * The UTF-8 bytes of the text as lower-case hex, e.g. "ab" gives "6162".
     */
    public static String toHex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
