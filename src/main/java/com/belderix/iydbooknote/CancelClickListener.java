package com.belderix.iydbooknote;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Leaves the card styles without sharing.
 */
class CancelClickListener implements View.OnClickListener {

    final BookNoteStyleActivity activity;

    CancelClickListener(BookNoteStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.finish();
    }
}
