package com.belderix.iydcore.utils;

import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

/**
 * Local folders of downloaded content, and the prefix that turns a local path into a URL.
 */
public class PathUtils {

    /**
     * Each knowledge item is unpacked into a folder of its own under here.
     */
    public static String getKnowledgeDir() {
        return StorageUtil.getRootPath() + "knowledge" + File.separator;
    }

    /**
     * Put before an absolute path, e.g. "file://" + "/sdcard/IYD/knowledge/k12/index.html".
     */
    public static String getFileUrlPrefix() {
        return "file://";
    }
}
