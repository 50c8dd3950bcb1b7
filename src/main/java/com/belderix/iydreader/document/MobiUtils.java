package com.belderix.iydreader.document;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Tells Mobipocket and PalmDOC books (Palm databases of type "BOOKMOBI" or "TEXtREAd") by their
 * header.
 */
public class MobiUtils {

    public static boolean isMobiFile(File file) {
        byte[] header = new byte[68];
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                if (in.read(header) < header.length) {
                    return false;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return false;
        }
        String type = new String(header, 60, 8);
        return "BOOKMOBI".equals(type) || "TEXtREAd".equals(type);
    }
}
