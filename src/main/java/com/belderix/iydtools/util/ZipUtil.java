package com.belderix.iydtools.util;

import java.io.File;

/**
 * Unpacks zip archives.
 */
public class ZipUtil {

    /**
     * Unpacks every entry of the archive into the folder, creating it when missing.
     */
    public static void unzip(String zipPath, String destDir) {
        org.zeroturnaround.zip.ZipUtil.unpack(new File(zipPath), new File(destDir));
    }
}
