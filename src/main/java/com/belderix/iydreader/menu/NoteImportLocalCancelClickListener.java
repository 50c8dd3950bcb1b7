package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Leaves the import without saving anything.
 */
class NoteImportLocalCancelClickListener implements View.OnClickListener {
    final NoteImportLocalConfirmFragment fragment;

    NoteImportLocalCancelClickListener(NoteImportLocalConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        fragment.hostActivity.finish();
    }
}
