package com.belderix.iydtools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application's settings, one SharedPreferences file for the whole app. Every entry is
 * stored under its SPKey's key string. The application calls init once, before the first read
 * or write.
 */
public class PrefUtil {

    private static final String PREF_NAME = "iyd_settings";

    private static Context appContext;

    private static SharedPreferences preferences;

    /**
     * Keeps the application context and opens its settings file.
     */
    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The application context given to init, or null before init.
     */
    public static Context getContext() {
        return appContext;
    }

    public static String getString(SPKey key, String defValue) {
        return preferences.getString(key.getKeyName(), defValue);
    }

    public static int getInt(SPKey key, int defValue) {
        return preferences.getInt(key.getKeyName(), defValue);
    }

    public static long getLong(SPKey key, long defValue) {
        return preferences.getLong(key.getKeyName(), defValue);
    }

    public static boolean getBoolean(SPKey key, boolean defValue) {
        return preferences.getBoolean(key.getKeyName(), defValue);
    }

    public static String get(SPKey key, String defValue) {
        return getString(key, defValue);
    }

    public static int get(SPKey key, int defValue) {
        return getInt(key, defValue);
    }

    public static long get(SPKey key, long defValue) {
        return getLong(key, defValue);
    }

    public static boolean get(SPKey key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static void putString(SPKey key, String value) {
        preferences.edit().putString(key.getKeyName(), value).apply();
    }

    public static void putInt(SPKey key, int value) {
        preferences.edit().putInt(key.getKeyName(), value).apply();
    }

    public static void putLong(SPKey key, long value) {
        preferences.edit().putLong(key.getKeyName(), value).apply();
    }

    public static void putBoolean(SPKey key, boolean value) {
        preferences.edit().putBoolean(key.getKeyName(), value).apply();
    }

    public static void put(SPKey key, String value) {
        putString(key, value);
    }

    public static void put(SPKey key, int value) {
        putInt(key, value);
    }

    public static void put(SPKey key, long value) {
        putLong(key, value);
    }

    public static void put(SPKey key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * Removes the entry stored under the given key string.
     */
    public static void remove(Context context, String key) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
