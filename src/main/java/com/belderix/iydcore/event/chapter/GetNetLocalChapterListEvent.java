package com.belderix.iydcore.event.chapter;

import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.model.ChapterInfo;

import java.util.List;

/**
 * Marks which of the chapters of a book-city book are stored locally. The reply (tag 1) carries
 * them sorted in localChapterList; local tells whether any of them is.
 */
public class GetNetLocalChapterListEvent extends BaseEvent {
    public String bookId;
    public List<ChapterInfo> chapters;
    public List<ChapterInfo> localChapterList;
    public boolean local;

    public GetNetLocalChapterListEvent(String bookId, List<ChapterInfo> chapters) {
        tag = 0;
        this.bookId = bookId;
        this.chapters = chapters;
    }

    public GetNetLocalChapterListEvent(String bookId, List<ChapterInfo> localChapterList, boolean local) {
        tag = SUCCESS;
        this.bookId = bookId;
        this.localChapterList = localChapterList;
        this.local = local;
    }
}
