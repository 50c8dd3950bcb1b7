package com.belderix.iydtools.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Search keywords in URLs.
 */
public class StringUtils {

    public static String encodeKeyword(String keyword, int flags) {
        return Base64Util.encode(keyword, flags);
    }

    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
