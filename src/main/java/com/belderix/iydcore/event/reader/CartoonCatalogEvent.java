package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Catalog of a cartoon book: catalog is the path of its catalog file. The reader posts a ready
 * one (tag 1) when the file is there, otherwise asks (tag 0) for it to be fetched into that
 * path.
 */
public class CartoonCatalogEvent extends BaseEvent {
    public String bookId;
    public String catalog;

    public CartoonCatalogEvent(String bookId, String catalog) {
        tag = 0;
        this.bookId = bookId;
        this.catalog = catalog;
    }

    public CartoonCatalogEvent(boolean success, String catalog, String bookId) {
        tag = success ? SUCCESS : FAIL;
        this.catalog = catalog;
        this.bookId = bookId;
    }
}
