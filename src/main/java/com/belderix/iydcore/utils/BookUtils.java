package com.belderix.iydcore.utils;

import com.belderix.iydcore.dao.bookshelf.Book;

/**
 * Small changes to shelf books.
 */
public class BookUtils {

    /**
     * A collected book goes back to the top of the shelf: it leaves any classification it was
     * sorted into.
     */
    public static void resetBook(Book book) {
        book.setClassificationId(null);
    }

    /**
     * Books of the bookstore (0) and of CM read (4) are read chapter by chapter from the network.
     */
    public static boolean isFlagged(int origin) {
        return origin == 0 || origin == 4;
    }
}
