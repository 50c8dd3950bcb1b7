package com.belderix.iydtools.share.sharemgr;

/**
 * Fills a text's one placeholder (%s, or %d for a number) with a value.
 */
public class TextFormat {

    public static String format(String pattern, Object value) {
        return String.format(pattern, value);
    }
}
