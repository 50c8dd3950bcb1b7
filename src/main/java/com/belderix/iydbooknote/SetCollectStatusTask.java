package com.belderix.iydbooknote;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders the books of the notes list by their latest note, the most recently written first. The
 * first note of a group is its newest one.
 */
class SetCollectStatusTask implements Comparator<BookNoteListActivity.NoteGroup> {

    final BookNoteListActivity activity;

    SetCollectStatusTask(BookNoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(BookNoteListActivity.NoteGroup lhs, BookNoteListActivity.NoteGroup rhs) {
        long left = timeOf(lhs);
        long right = timeOf(rhs);
        return left == right ? 0 : (left > right ? -1 : 1);
    }

    private static long timeOf(BookNoteListActivity.NoteGroup group) {
        if (group.notes == null || group.notes.isEmpty()) {
            return 0;
        }
        Date date = group.notes.get(0).getDate();
        return date == null ? 0 : date.getTime();
    }
}
