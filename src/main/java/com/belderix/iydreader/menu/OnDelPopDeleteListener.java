package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.share.ShareEvent;

import ui.IydReaderActivity;

/**
 * Shares the long-pressed note.
 */
class OnDelPopDeleteListener implements View.OnClickListener {
    final NoteListFragment fragment;

    OnDelPopDeleteListener(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.delPop.dismiss();
        if (fragment.currentNote != null) {
            fragment.mEvent.post(new ShareEvent(IydReaderActivity.class, fragment.currentNote.getId()));
        }
    }
}
