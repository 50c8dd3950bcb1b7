package com.belderix.iydtools.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL query building.
 */
public class UrlUtil {

    /**
     * The URL with key=value added to its query, the value URL-encoded.
     */
    public static String addParam(String url, String value, String key) {
        String encoded;
        try {
            encoded = URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = "";
        }
        return url + (url.contains("?") ? "&" : "?") + key + "=" + encoded;
    }
}
