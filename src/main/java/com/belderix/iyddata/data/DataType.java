package com.belderix.iyddata.data;

/**
 * The tables DataManager hands out, one per greenDAO entity.
 */
public enum DataType {
    /** Shelf books (Book). */
    BOOK,
    /** Bookmarks and notes of the books (Bookmark2). */
    BOOKMARK,
    /** Shelf classifications (BookClassification). */
    CLASSIFICATION,
    /** Shelf changes waiting for the cloud sync (SyncRecord). */
    SYNC_BOOK,
    /** Bookmark and note changes waiting for the cloud sync (SyncBookmark). */
    SYNC_BOOKMARK,
    /** Classification changes waiting for the cloud sync (SyncSort). */
    SYNC_SORT
}
