package com.belderix.iydcore.event.note;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Collects the notes of the book with row id id as text to share. The reply (tag 1) carries
 * the text; the request itself is still busy.
 */
public class ImportNoteOtherEvent extends BaseEvent {
    public long id;
    public String content;

    public ImportNoteOtherEvent(long id) {
        tag = 0;
        this.id = id;
    }

    public ImportNoteOtherEvent(String content) {
        tag = SUCCESS;
        this.content = content;
    }

    public boolean isBusy() {
        return tag == REQUEST;
    }
}
