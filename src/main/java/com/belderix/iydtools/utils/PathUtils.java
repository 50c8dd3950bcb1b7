package com.belderix.iydtools.utils;

/**
 * The app folder under another name; see StorageUtil.
 */
public class PathUtils {

    public static String getRootPath() {
        return StorageUtil.getRootPath();
    }
}
