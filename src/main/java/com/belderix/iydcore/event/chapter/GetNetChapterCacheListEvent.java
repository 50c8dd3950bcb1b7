package com.belderix.iydcore.event.chapter;

import android.os.Bundle;

import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.model.ChapterInfo;

import java.util.List;

/**
 * Asks for the cached chapter list of a book-city book. The reply (tag 1) carries the cached
 * chapters and, in bundle, "lastModify": the cache file's time, 0 without one.
 */
public class GetNetChapterCacheListEvent extends BaseEvent {
    public String bookId;
    public List<ChapterInfo> chapterList;
    public Bundle bundle;

    public GetNetChapterCacheListEvent(String bookId) {
        tag = 0;
        this.bookId = bookId;
    }

    public GetNetChapterCacheListEvent(String bookId, List<ChapterInfo> chapterList, Bundle bundle) {
        tag = SUCCESS;
        this.bookId = bookId;
        this.chapterList = chapterList;
        this.bundle = bundle;
    }
}
