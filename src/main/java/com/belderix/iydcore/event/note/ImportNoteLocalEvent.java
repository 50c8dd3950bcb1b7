package com.belderix.iydcore.event.note;

import com.belderix.iydtools.app.BaseEvent;

import java.io.File;

/**
 * Exports the notes of the book with row id id to a text file. The reply (tag 1, or 2 when no file
 * was written) carries the file's path; the request itself is still busy.
 */
public class ImportNoteLocalEvent extends BaseEvent {
    public long id;
    public String filePath;

    public ImportNoteLocalEvent(long id) {
        tag = 0;
        this.id = id;
    }

    public ImportNoteLocalEvent(String filePath) {
        tag = new File(filePath).isFile() ? SUCCESS : FAIL;
        this.filePath = filePath;
    }

    public boolean isBusy() {
        return tag == REQUEST;
    }
}
