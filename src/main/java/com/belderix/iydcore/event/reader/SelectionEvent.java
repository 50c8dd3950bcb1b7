package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Shows a selection in the reader sourceClass: from startPos to endPos of the chapter chapterId
 * of the book bookStringId, for the bookmark bookmarkId, with its menu at (x, y). Sent as a
 * reply (tag 1).
 */
public class SelectionEvent extends BaseEvent {
    public Class<?> sourceClass;
    public String bookStringId;
    public String chapterId;
    public long bookmarkId;
    public int startPos;
    public int endPos;
    public int x;
    public int y;
}
