package com.belderix.iydtools.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files: one folder "IYD" on the external storage, holding the user's
 * books and data, the bundled web pages, downloads, plugins, fonts and caches. Every directory
 * path ends with a separator so callers can append file names.
 */
public class StorageUtil {

    private static final String ROOT_NAME = "IYD";

    /**
     * Path part of the cache folder; local pages found under it are not loaded from disk.
     */
    public static final String CACHE_DIR = File.separator + ROOT_NAME + File.separator + "cache" + File.separator;

    public static final String EXCLUDED_DIR = CACHE_DIR;

    public static final String EXCLUDED_PATH = CACHE_DIR;

    /**
     * The app folder on the external storage, e.g. "/sdcard/IYD/".
     */
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + ROOT_NAME + File.separator;
    }

    /**
     * What an account change wipes: the account's downloaded books (".book/"); fonts, plugins,
     * skins and the user's other files stay.
     */
    public static String getStorageRoot() {
        return getDataPath() + ".book" + File.separator;
    }

    public static String getRootPath() {
        return getStoragePath();
    }

    public static String getBasePath() {
        return getStoragePath();
    }

    /**
     * The bundled web pages are unpacked here, e.g. "boyChannel/mobile/webview/...".
     */
    public static String getBaseDir() {
        return getStoragePath();
    }

    public static String getExternalPath() {
        return getStoragePath();
    }

    public static String getAppDir() {
        return getStoragePath();
    }

    /**
     * Book data, e.g. ".book/<bookId>/chapterList".
     */
    public static String getDataPath() {
        return getStoragePath();
    }

    /**
     * Book info files, e.g. "<bookId>/incript.txt".
     */
    public static String getBookInfoPath() {
        return getStoragePath();
    }

    /**
     * Holds the "userId" file, which survives a clean of the storage root.
     */
    public static String getUserDir() {
        return getStoragePath();
    }

    public static String getUserDataPath() {
        return getUserDir();
    }

    public static String getDownloadDir() {
        return getStoragePath();
    }

    public static String getDownloadPath() {
        return getDownloadDir();
    }

    public static String getApkDir() {
        return getDownloadDir();
    }

    public static String getAdDir() {
        return getStoragePath() + "ad" + File.separator;
    }

    public static String getFontDir() {
        return getStoragePath() + "fonts" + File.separator;
    }

    public static String getFontDirectory() {
        return getFontDir();
    }

    private static String getCacheDir() {
        return getStoragePath() + "cache" + File.separator;
    }

    public static String getFontCachePath() {
        return getCacheDir();
    }

    public static String getFontDataDir() {
        return getCacheDir();
    }

    /**
     * One folder per book under here, named after the book file's path.
     */
    public static String getBookCacheDir() {
        return getCacheDir() + "book" + File.separator;
    }

    /**
     * The picture the crop screen writes.
     */
    public static String getCustomBgPath() {
        return getStoragePath() + "background" + File.separator + "crop.jpg";
    }

    /**
     * The custom reading background, saved from the cropped picture.
     */
    public static String getCustomBgCachePath() {
        return getStoragePath() + "background" + File.separator + "custom_bg";
    }

    public static String getCustomBackgroundPath() {
        return getCustomBgCachePath();
    }

    public static String getCustomBgImagePath() {
        return getCustomBgCachePath();
    }

    public static boolean hasCustomBackground() {
        File file = new File(getCustomBgCachePath());
        return file.isFile() && file.length() > 0;
    }

    public static boolean isCustomBgImageAvailable() {
        return hasCustomBackground();
    }

    public static String getPluginDir() {
        return getStoragePath() + "plugin" + File.separator;
    }

    public static String getPluginLibPath() {
        return getPluginDir() + "libp7zip.so";
    }

    public static String getP7zipDir() {
        return getPluginDir();
    }

    public static String getP7zipLibPath() {
        return getPluginLibPath();
    }

    /**
     * The downloaded read-aloud plugin archive; getSpeakPluginCachePath is the same file while
     * the download runs.
     */
    public static String getSpeakPluginPath() {
        return getPluginDir() + "msc.zip";
    }

    public static String getSpeakPluginCachePath() {
        return getSpeakPluginPath() + ".iydCache";
    }

    /**
     * The speech library unpacked from the read-aloud plugin.
     */
    public static String getTtsLibPath() {
        return getPluginDir() + "libmsc.so";
    }

    public static String getListenPluginPath() {
        return getTtsLibPath();
    }

    public static String getPdfPluginPath() {
        return getPluginDir() + "pdf.zip";
    }

    public static String getPdfPluginCachePath() {
        return getPdfPluginPath() + ".iydCache";
    }

    public static boolean hasStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The root of a removable SD card, or "" when the device has none.
     */
    public static String getSdCardPath(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null) {
                String path = dirs[i].getPath();
                int end = path.indexOf(File.separator + "Android" + File.separator);
                return end > 0 ? path.substring(0, end) : path;
            }
        }
        return "";
    }
}
