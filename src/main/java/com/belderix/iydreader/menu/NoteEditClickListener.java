package com.belderix.iydreader.menu;

import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

/**
 * The remark of a note: the note's editor (NoteEditActivity) opens; the reader hands its answer
 * back to the note list (request 23).
 */
class NoteEditClickListener implements View.OnClickListener {
    final NoteListFragment fragment;
    final Bookmark2 note;

    NoteEditClickListener(NoteListFragment fragment, Bookmark2 note) {
        this.fragment = fragment;
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.readerActivity, NoteEditActivity.class);
        intent.putExtra("bookmarkId", note.getId().longValue());
        intent.putExtra("content", note.getContent());
        intent.putExtra("remark", note.getRemark());
        fragment.readerActivity.startActivityForResult(intent, 23);
    }
}
