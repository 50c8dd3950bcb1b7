package com.belderix.iydtools.utils;

import java.io.File;

/**
 * Folders for the bundled shelf: pages, covers and icons; see StorageUtil.
 */
public class PathUtil {

    public static String getBaseDir() {
        return StorageUtil.getBaseDir();
    }

    public static String getCoverDir() {
        return StorageUtil.getStoragePath() + "cover" + File.separator;
    }

    /**
     * The default book icon lies here as "default_book.png".
     */
    public static String getIconDir() {
        return StorageUtil.getStoragePath();
    }
}
