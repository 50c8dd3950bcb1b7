package com.belderix.iydtools.utils;

/**
 * File names from URLs under another name; see FileNameUtils.
 */
public class FileNameUtil {

    public static String fromUrl(String url) {
        return FileNameUtils.toFileName(url);
    }
}
