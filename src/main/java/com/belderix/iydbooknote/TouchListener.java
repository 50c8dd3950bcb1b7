package com.belderix.iydbooknote;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swipes beside the narrow pager, on the neighbouring pages in view, move the pager too.
 */
class TouchListener implements View.OnTouchListener {

    final BookNoteStyleActivity activity;

    TouchListener(BookNoteStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.pager.dispatchTouchEvent(event);
    }
}
