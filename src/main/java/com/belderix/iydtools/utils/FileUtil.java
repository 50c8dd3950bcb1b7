package com.belderix.iydtools.utils;

/**
 * Files under another name: the font folder and file names; see StorageUtil and FileUtils.
 */
public class FileUtil {

    public static String getDir() {
        return StorageUtil.getFontDir();
    }

    public static String getFileName(String path) {
        return FileUtils.getFileName(path);
    }
}
