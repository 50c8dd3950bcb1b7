package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Saving the notes to a text file: the confirmation with the file's path comes first.
 */
class LocalImportClickListener implements View.OnClickListener {
    final NoteImpotSelActivity activity;

    LocalImportClickListener(NoteImpotSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(activity, activity.getItemTag(view.getId()));
        activity.selLayout.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putLong("id", activity.itemId);
        activity.showIydFragment(NoteImportLocalConfirmFragment.class, NoteImportLocalConfirmFragment.class.getName(),
                true, bundle, -1, -1);
    }
}
