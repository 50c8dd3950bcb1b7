package com.belderix.iydtools.util;

import org.zeroturnaround.zip.ZipException;
import org.zeroturnaround.zip.ZipInfoCallback;
import org.zeroturnaround.zip.ZipUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Reads inside zip archives such as EPUB books.
 */
public class ZipHelper {

    /**
     * Hands every entry of the archive to the visitor, in archive order; none when the file is not
     * a readable archive.
     */
    public static void forEachEntry(String zipPath, ZipInfoCallback visitor) {
        try {
            ZipUtil.iterate(new File(zipPath), visitor);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }

    /**
     * The entry as UTF-8 text, or null when the archive has no such entry or it cannot be read.
     */
    public static String readEntryText(String zipPath, String entryName) {
        try {
            byte[] data = ZipUtil.unpackEntry(new File(zipPath), entryName);
            return data == null ? null : new String(data, StandardCharsets.UTF_8);
        } catch (ZipException e) {
            e.printStackTrace();
            return null;
        }
    }
}
