package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.open.OpenImportNoteEvent;

import ui.IydReaderActivity;

/**
 * Imports notes into the book.
 */
class ImportLayoutClickListener implements View.OnClickListener {
    final NoteListFragment fragment;

    ImportLayoutClickListener(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mEvent.post(new OpenImportNoteEvent(IydReaderActivity.class, fragment.bookStringId, fragment.cmBookId,
                fragment.bookId, false, fragment.getArguments()));
    }
}
