package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

/**
 * A note of the list: the reader goes to it.
 */
class NoteItemClickListener implements View.OnClickListener {
    final NoteListFragment fragment;
    final Bookmark2 note;

    NoteItemClickListener(NoteListFragment fragment, Bookmark2 note) {
        this.fragment = fragment;
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        fragment.onNoteClicked(note);
    }
}
