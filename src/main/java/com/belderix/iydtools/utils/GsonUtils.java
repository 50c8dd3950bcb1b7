package com.belderix.iydtools.utils;

import com.belderix.iydtools.i.JsonUtils;

import java.io.File;

/**
 * Cached data: JSON text read back as objects, and text kept in named cache files.
 */
public class GsonUtils {

    /**
     * Null when json is null, empty or not valid JSON.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return JsonUtils.fromJson(json, type);
        } catch (RuntimeException e) {
            Logger.e("GsonUtils", "bad json for " + type.getSimpleName() + ": " + e);
            return null;
        }
    }

    /**
     * The text of the cache file name in dir, or null when there is none.
     */
    public static Object readCache(String name, String dir) {
        File file = new File(dir, name);
        return file.isFile() ? FileUtils.readFile(file.getPath()) : null;
    }

    public static Object readObject(String name, String dir) {
        return readCache(name, dir);
    }
}
