package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Catalog of a book in the reader: catalogData is the path of its catalog file (tag 1 ready,
 * 2 failed).
 */
public class CatalogLoadEvent extends BaseEvent {
    public String catalogData;
    public String bookStringId;

    public CatalogLoadEvent(boolean success, String catalogData, String bookStringId) {
        tag = success ? SUCCESS : FAIL;
        this.catalogData = catalogData;
        this.bookStringId = bookStringId;
    }
}
