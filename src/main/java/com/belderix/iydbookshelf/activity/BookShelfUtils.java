package com.belderix.iydbookshelf.activity;

import com.belderix.iydcore.dao.bookshelf.Book;

import java.util.Arrays;

public class BookShelfUtils {

    public static long DEFAULT_SIZE = 58;

    public static boolean isDownloaded(Book book) {
        // A null book, or one with no file path, never counts as downloaded, whatever its flag
        // says.
        return book != null && book.getFilePath() != null ? book.getDownloaded() : false;
    }

    /** A published PDF edition: status "PDF" until its file comes, then the copy it is. */
    public static boolean isPdfEdition(Book book) {
        return Arrays.asList("PDF", "download", "preview").contains(book.getDownloadStatus());
    }
}
