/*
 * Closes the amusement center from its home button, logging the tap under the home button's tag
 * before finishing; only the tracked id differs from the back button listener.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class AmusementCenterHomeClickListener implements android.view.View.OnClickListener {
    final AmusementCenterActivity activity;

    AmusementCenterHomeClickListener(AmusementCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackClick(activity, activity.getItemTag("AmusementCenter", Integer.valueOf(R.id.iyd_home_btn)));
        activity.finish();
    }
}
