package com.belderix.iydreader.menu;

import android.view.Gravity;
import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

/**
 * A long press on a note opens its menu (delete, share).
 */
class NoteItemLongClickListener implements View.OnLongClickListener {
    final NoteListFragment fragment;
    final Bookmark2 note;

    NoteItemLongClickListener(NoteListFragment fragment, Bookmark2 note) {
        this.fragment = fragment;
        this.note = note;
    }

    @Override
    public boolean onLongClick(View view) {
        fragment.currentNote = note;
        fragment.delPop.showAtLocation(fragment.rootView, Gravity.BOTTOM, 0, 0);
        return true;
    }
}
