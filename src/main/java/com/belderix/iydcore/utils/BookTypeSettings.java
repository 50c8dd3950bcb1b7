package com.belderix.iydcore.utils;

/**
 * App-wide switch for the book type an order gives a flagged book: with typeEnabled such a book
 * is stored as type 2, otherwise BookTypeUtils decides. Off until something turns it on.
 */
public class BookTypeSettings {

    private static BookTypeSettings instance;

    public boolean typeEnabled;

    public static synchronized BookTypeSettings getInstance() {
        if (instance == null) {
            instance = new BookTypeSettings();
        }
        return instance;
    }
}
