package com.belderix.iyd.iydaction.netdisk;

/**
 * Kinds of the files the net disk (or another app) hands over.
 */
public class NetDiskFiles {

    public static boolean isArchive(String path) {
        String lower = path.toLowerCase();
        return lower.endsWith(".zip") || lower.endsWith(".rar") || lower.endsWith(".7z") || lower.endsWith(".gzip");
    }
}
