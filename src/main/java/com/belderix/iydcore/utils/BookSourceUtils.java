package com.belderix.iydcore.utils;

/**
 * Where a shelf book came from, by its addedFrom value: 0 the bookstore, 4 CM read (migu).
 */
public class BookSourceUtils {

    public static boolean isFromBookStore(byte addedFrom) {
        return addedFrom == 0;
    }

    public static boolean isFromCmRead(byte addedFrom) {
        return addedFrom == 4;
    }
}
