// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.utils.Utility).
package com.sina.weibo.sdk.utils;

import java.util.UUID;

/**
 * Helpers for building share messages.
 */
public class Utility {

    /** A new random id for a share object. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
