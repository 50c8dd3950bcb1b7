package com.belderix.iydtools.i;

import com.google.gson.Gson;

/**
 * Objects to JSON and back, by their fields (Gson).
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null for null or empty text; throws JsonSyntaxException for malformed text.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
