/*
 * Opens the download screen, AmusementDownloadActivity, from the amusement center's search button,
 * logging the tap under the search button's tag first.
 */
package com.velvinor.amusement.ui;

import android.content.Intent;
import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class AmusementCenterSearchClickListener implements android.view.View.OnClickListener {
    final AmusementCenterActivity activity;

    AmusementCenterSearchClickListener(AmusementCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackClick(activity, activity.getItemTag("AmusementCenter", Integer.valueOf(R.id.search_btn)));
        // The intent names the target class directly and carries no extras.
        Intent intent = new Intent(activity, AmusementDownloadActivity.class);
        activity.startActivity(intent);
    }
}
