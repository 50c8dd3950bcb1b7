/*
 * Closes the app detail screen from its home button, logging the tap under the home button's tag
 * first; only the tracked id differs from the detail back button listener.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class AmusementDetailHomeClickListener implements android.view.View.OnClickListener {
    final AmusementDetailActivity activity;

    AmusementDetailHomeClickListener(AmusementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackClick(activity, activity.getItemTag("AmusementDetial", Integer.valueOf(R.id.iyd_home_btn)));
        activity.finish();
    }
}
