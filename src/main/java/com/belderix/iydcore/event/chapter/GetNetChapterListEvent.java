package com.belderix.iydcore.event.chapter;

import android.os.Bundle;

import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.model.ChapterInfo;

import java.util.List;

/**
 * Asks for the chapter list of a book-city book, from the server when the cache is not current
 * (bundle: "isFinish", the book is finished). The reply (tag 1) carries the chapters and, in
 * bundle, "lastModify" and "saveData" (the list is to be stored).
 */
public class GetNetChapterListEvent extends BaseEvent {
    public String bookId;
    public List<ChapterInfo> chapterList;
    public Bundle bundle;

    public GetNetChapterListEvent(String bookId, Bundle bundle) {
        tag = 0;
        this.bookId = bookId;
        this.bundle = bundle;
    }

    public GetNetChapterListEvent(String bookId, List<ChapterInfo> chapterList, Bundle bundle) {
        tag = SUCCESS;
        this.bookId = bookId;
        this.chapterList = chapterList;
        this.bundle = bundle;
    }
}
