package com.belderix.iydreader.menu;

import com.belderix.iydcore.book.BookInfo;

import java.util.Comparator;

/**
 * Orders the automatic buying books by name.
 */
class BookComparator implements Comparator<BookInfo> {
    final BuySettingFragment fragment;

    BookComparator(BuySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(BookInfo a, BookInfo b) {
        String nameA = a.bookName == null ? "" : a.bookName;
        String nameB = b.bookName == null ? "" : b.bookName;
        return nameA.compareTo(nameB);
    }
}
