package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.note.ImportNoteOtherEvent;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Sending the notes to another app: their text is collected, then offered to a share chooser.
 */
class OtherImportClickListener implements View.OnClickListener {
    final NoteImpotSelActivity activity;

    OtherImportClickListener(NoteImpotSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(activity, activity.getItemTag(view.getId()));
        activity.mEvent.post(new ImportNoteOtherEvent(activity.itemId));
    }
}
