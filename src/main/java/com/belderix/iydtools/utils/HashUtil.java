package com.belderix.iydtools.utils;

/**
 * File names from URLs under another name; see FileNameUtils.
 */
public class HashUtil {

    public static String getHashName(String url) {
        return FileNameUtils.toFileName(url);
    }
}
