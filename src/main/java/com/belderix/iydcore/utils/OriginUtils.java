package com.belderix.iydcore.utils;

/**
 * Origins whose catalog the reader refreshes: 0 a bookstore book read online, 1 an imported local
 * file whose catalog is built from the file.
 */
public class OriginUtils {

    public static boolean isOnlineOrigin(int origin) {
        return origin == 0;
    }

    public static boolean isLocalOrigin(int origin) {
        return origin == 1;
    }
}
