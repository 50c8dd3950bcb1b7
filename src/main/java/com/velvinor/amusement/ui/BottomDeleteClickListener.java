package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

/**
 * The delete bar's button asks to confirm deleting the selected download.
 */
class BottomDeleteClickListener implements View.OnClickListener {
    final AmusementDownloadActivity activity;

    BottomDeleteClickListener(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag("AmusementDownload", R.id.amusement_app_bottom_delete));
        if (activity.selectedItem != null) {
            activity.showDeleteConfirm();
        }
    }
}
