/*
 * Opens the download screen from the detail screen's search button after logging the tap under the
 * search button's tag, the same way the amusement center's search listener does.
 */
package com.velvinor.amusement.ui;

import android.content.Intent;
import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class AmusementDetailSearchClickListener implements android.view.View.OnClickListener {
    final AmusementDetailActivity activity;

    AmusementDetailSearchClickListener(AmusementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackClick(activity, activity.getItemTag("AmusementDetial", Integer.valueOf(R.id.search_btn)));
        Intent intent = new Intent(activity, AmusementDownloadActivity.class);
        activity.startActivity(intent);
    }
}
