/*
 * Closes the download screen from its back image button, logging the tap under the
 * "AmusementDownload" screen name and the back button id before finishing.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class AmusementDownloadBackClickListener implements android.view.View.OnClickListener {
    final AmusementDownloadActivity activity;

    AmusementDownloadBackClickListener(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackClick(activity, activity.getItemTag("AmusementDownload", Integer.valueOf(R.id.iyd_custom_back_image_btn)));
        activity.finish();
    }
}
