/*
 * Closes the app detail screen from its back image button, logging the tap under the
 * "AmusementDetial" screen name and the back button id first.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class AmusementDetailBackClickListener implements android.view.View.OnClickListener {
    final AmusementDetailActivity activity;

    AmusementDetailBackClickListener(AmusementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every detail-screen listener in this package passes this same screen name string.
        EventTracker.trackClick(activity, activity.getItemTag("AmusementDetial", Integer.valueOf(R.id.iyd_custom_back_image_btn)));
        activity.finish();
    }
}
