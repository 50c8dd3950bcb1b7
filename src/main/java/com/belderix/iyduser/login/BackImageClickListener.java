/*
 * On click, hides the soft keyboard when a decor view exists, records a tracking event and closes
 * the login activity.
 */
package com.belderix.iyduser.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iyduser.R;

class BackImageClickListener implements View.OnClickListener {

    final LoginActivityUI activity;

    BackImageClickListener(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View view = activity.getWindow().peekDecorView();
        // A null decor view means there is no window token to pass, so hiding the keyboard is
        // skipped and the click still finishes the activity.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        EventTracker.trackEvent(activity, getClass().getName() + R.id.iyd_custom_back_image_btn);
        // Finishing comes last, so the keyboard is hidden and the event recorded while the
        // activity is still alive.
        activity.finish();
    }
}
