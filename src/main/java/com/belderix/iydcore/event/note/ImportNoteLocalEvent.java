package com.belderix.iydcore.event.note;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Exports the notes of the book with row id id to a text file. The reply (tag 1) carries the
 * file's path; the request itself is still busy.
 */
public class ImportNoteLocalEvent extends BaseEvent {
    public long id;
    public String filePath;

    public ImportNoteLocalEvent(long id) {
        tag = 0;
        this.id = id;
    }

    public ImportNoteLocalEvent(String filePath) {
        tag = SUCCESS;
        this.filePath = filePath;
    }

    public boolean isBusy() {
        return tag == REQUEST;
    }
}
