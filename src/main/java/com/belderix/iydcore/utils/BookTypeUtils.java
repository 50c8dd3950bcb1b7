package com.belderix.iydcore.utils;

import com.belderix.iydcore.dao.bookshelf.Book;

/**
 * The type an ordered book is stored with: 0 a normal book, 1 a flagged one (2 is given only
 * through BookTypeSettings).
 */
public class BookTypeUtils {

    public static void applyNormalType(Book book) {
        book.setType(0);
    }

    public static void applyFlaggedType(Book book) {
        book.setType(1);
    }
}
