// Stand-in for the ad SDKs' local cache (no ad service runs here).
package com.belderix.iydtools.adutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Stands in for the ad SDKs' local cache (the ad list, the cached ad models and their pictures).
 * No ad service runs here, so nothing fills it: the values are kept in a preferences file of
 * their own and the pictures are read from the ad folder, and both stay empty unless something
 * writes them, so the splash shows no ad.
 */
public class AdCache {

    private static final String FILE_NAME = "ad_cache";

    // The ad platform and the source of the last ad the user tapped.
    public static String adPlatform = "";
    public static String clickSource = "";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The cached picture named name in dir, or null when there is none.
     */
    public static Bitmap loadBitmap(Context context, String dir, String name) {
        File file = new File(dir, name);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getPath());
    }
}
