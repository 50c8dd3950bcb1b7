package com.belderix.iydbooknote;

import android.view.View;

import com.belderix.iydbooknote.Res.AnimRes;

/**
 * Leaves the note editor without saving.
 */
class BackClickListener implements View.OnClickListener {

    final BookNoteEditActivity activity;

    BackClickListener(BookNoteEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(AnimRes.slide_right_in, AnimRes.slide_left_out);
    }
}
