package com.belderix.iydbookshelf.activity;

import com.belderix.iydcore.dao.bookshelf.Book;

public class BookShelfUtils {

    public static long DEFAULT_SIZE = 58;

    public static boolean isDownloaded(Book book) {
        // A null book, or one with no file path, never counts as downloaded, whatever its flag
        // says.
        return book != null && book.getFilePath() != null ? book.getDownloaded() : false;
    }
}
