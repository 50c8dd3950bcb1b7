package com.belderix.iydcore.event.chapter;

import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.model.ChapterInfo;

import java.util.List;

/**
 * Marks which of the chapters of a book-city book are stored locally. The reply carries them
 * sorted in localChapterList (tag 1), or unchanged (tag 2) when none is local.
 */
public class GetNetLocalChapterListEvent extends BaseEvent {
    public String bookId;
    public List<ChapterInfo> chapters;
    public List<ChapterInfo> localChapterList;

    public GetNetLocalChapterListEvent(String bookId, List<ChapterInfo> chapters) {
        tag = 0;
        this.bookId = bookId;
        this.chapters = chapters;
    }

    public GetNetLocalChapterListEvent(String bookId, List<ChapterInfo> localChapterList, boolean success) {
        tag = success ? SUCCESS : FAIL;
        this.bookId = bookId;
        this.localChapterList = localChapterList;
    }
}
