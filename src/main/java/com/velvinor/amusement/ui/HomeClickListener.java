package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

/**
 * The download screen's home button: tracked, then the screen closes.
 */
class HomeClickListener implements View.OnClickListener {
    final AmusementDownloadActivity activity;

    HomeClickListener(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag("AmusementDownload", R.id.iyd_home_btn));
        activity.finish();
    }
}
