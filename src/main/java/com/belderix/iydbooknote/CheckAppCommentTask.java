package com.belderix.iydbooknote;

import android.view.View;

import com.belderix.iydbooknote.Res.IdRes;
import com.belderix.iydcore.event.booknote.BookNoteListEvent;

/**
 * Closes a book's notes and goes back to the list of books, which is loaded again so that edits
 * and deletions show.
 */
class CheckAppCommentTask implements View.OnClickListener {

    final BookNoteListActivity activity;

    CheckAppCommentTask(BookNoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(IdRes.noteWebView).setVisibility(View.GONE);
        activity.findViewById(IdRes.bookname).setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        activity.findViewById(IdRes.note_ListView).setVisibility(View.VISIBLE);
        activity.mEvent.post(new BookNoteListEvent(activity.getClass()));
    }
}
