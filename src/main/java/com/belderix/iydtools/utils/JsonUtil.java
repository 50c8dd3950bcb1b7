package com.belderix.iydtools.utils;

import com.belderix.iydtools.i.JsonUtils;

/**
 * JSON under another name; see JsonUtils.
 */
public class JsonUtil {

    public static String toJson(Object object) {
        return JsonUtils.toJson(object);
    }
}
