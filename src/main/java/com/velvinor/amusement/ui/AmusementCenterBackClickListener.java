/*
 * Closes the amusement center when its back image button is tapped, first logging the click under
 * a tag built from the screen name and that button's id.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class AmusementCenterBackClickListener implements android.view.View.OnClickListener {
    final AmusementCenterActivity activity;

    AmusementCenterBackClickListener(AmusementCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tracking runs before finish so the click is recorded even though the screen then closes.
        EventTracker.trackClick(activity, activity.getItemTag("AmusementCenter", Integer.valueOf(R.id.iyd_custom_back_image_btn)));
        activity.finish();
    }
}
