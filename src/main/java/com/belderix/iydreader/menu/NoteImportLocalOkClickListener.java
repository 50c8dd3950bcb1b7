package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.note.ImportNoteLocalEvent;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Writes the notes to the file the confirmation shows; the answer closes the screen.
 */
class NoteImportLocalOkClickListener implements View.OnClickListener {
    final NoteImportLocalConfirmFragment fragment;

    NoteImportLocalOkClickListener(NoteImportLocalConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        fragment.mEvent.post(new ImportNoteLocalEvent(fragment.itemId));
    }
}
