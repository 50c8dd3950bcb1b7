package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * The title's close button: leaves the file import.
 */
class CloseClickListener implements View.OnClickListener {

    final IydFileImportResultActivity activity;

    CloseClickListener(IydFileImportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
    }
}
