/*
 * Hides the activity's overlay view on any touch and returns true, which consumes the touch so it
 * does not reach other handlers.
 */
package com.belderix.iyduser;

import android.view.MotionEvent;
import android.view.View;

class UserInfoTouchListener implements View.OnTouchListener {

    final UserInfoActivity activity;

    UserInfoTouchListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.overlayView.setVisibility(View.GONE);
        return true;
    }
}
