package com.belderix.iydcore.event.sync;

/**
 * The sync tag a SyncEvent asks for (147 after a book is added to the favourites).
 */
public class SyncRequest {
    public int syncTag;

    public SyncRequest(int syncTag) {
        this.syncTag = syncTag;
    }
}
