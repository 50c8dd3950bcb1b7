package com.belderix.iydtools.utils;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Pictures handed to web pages.
 */
public class ImageUtil {

    /**
     * The picture file's bytes in Base64 without line breaks, for a data: URL; "" when the file
     * cannot be read.
     */
    public static String toBase64(String imagePath) {
        try {
            return Base64.encodeToString(Files.readAllBytes(new File(imagePath).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            Logger.e(e);
            return "";
        }
    }
}
