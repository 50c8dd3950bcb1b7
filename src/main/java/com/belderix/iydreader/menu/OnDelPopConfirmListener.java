package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.bookmark.DeleteResultEvent;

/**
 * Deletes the long-pressed note; the list reloads on the result.
 */
class OnDelPopConfirmListener implements View.OnClickListener {
    final NoteListFragment fragment;

    OnDelPopConfirmListener(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.delPop.dismiss();
        if (fragment.currentNote != null) {
            fragment.mEvent.post(new DeleteResultEvent(NoteListFragment.class, 2, fragment.currentNote.getId()));
            fragment.reloadData();
        }
    }
}
