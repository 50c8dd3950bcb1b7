package com.belderix.iydbooknote;

import android.view.View;

import com.belderix.iydbooknote.Res.AnimRes;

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
        activity.finish();
        activity.overridePendingTransition(AnimRes.slide_right_in, AnimRes.slide_left_out);
    }
}
