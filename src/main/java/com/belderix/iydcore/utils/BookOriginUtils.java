package com.belderix.iydcore.utils;

/**
 * Questions about a book's origin, the number the readers get as "bookOrigin": 0 a bookstore
 * book, 1 an imported local file, 2 a book from the cloud shelf, 4 a CM (migu) book.
 */
public class BookOriginUtils {

    public static boolean isStoreBook(int origin) {
        return origin == 0;
    }

    public static boolean isCloudBook(int origin) {
        return origin == 2;
    }

    /**
     * Only bookstore and CM books have a page of their own to share.
     */
    public static boolean isShareable(int origin) {
        return origin == 0 || origin == 4;
    }
}
