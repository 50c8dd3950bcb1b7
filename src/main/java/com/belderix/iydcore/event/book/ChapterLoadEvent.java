package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Reply about a chapter the reader is to fetch (tag 1, 2 failed): the book's copyright, the
 * chapter and whether it comes from a download.
 */
public class ChapterLoadEvent extends BaseEvent {
    public String copyRight;
    public String chapterId;
    public String chapterTitle;
    public boolean fromDownload;
}
