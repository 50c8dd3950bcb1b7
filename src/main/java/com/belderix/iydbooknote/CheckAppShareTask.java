package com.belderix.iydbooknote;

import android.view.View;

import com.belderix.iydbooknote.Res.AnimRes;
import com.belderix.iydtools.utils.EventTracker;

/**
 * The back button of the notes list closes it.
 */
class CheckAppShareTask implements View.OnClickListener {

    final BookNoteListActivity activity;

    CheckAppShareTask(BookNoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, "booknote_back");
        activity.finish();
        activity.overridePendingTransition(AnimRes.slide_right_in, AnimRes.slide_left_out);
    }
}
