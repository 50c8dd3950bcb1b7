package com.belderix.iydtools.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File names made from URLs and paths: the MD5 of the text in hex, so the same URL always maps
 * to the same local file.
 */
public class FileNameUtils {

    public static String toFileName(String url) {
        return md5(url.getBytes(StandardCharsets.UTF_8));
    }

    public static String getFileName(String url) {
        return toFileName(url);
    }

    public static String pathToName(String path) {
        return toFileName(path);
    }

    /**
     * The text URL-encoded, e.g. an account name for the push service.
     */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * The MD5 of the file's content in hex, or null when it cannot be read.
     */
    public static String getMd5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, count);
                }
            } finally {
                in.close();
            }
            return hex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            Logger.e(e);
            return null;
        }
    }

    private static String md5(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }
}
