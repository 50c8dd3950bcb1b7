/*
 * Retries loading the amusement center's app list when the error view is tapped, after logging the
 * tap under the error view's tag.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class AmusementCenterErrorClickListener implements android.view.View.OnClickListener {
    final AmusementCenterActivity activity;

    AmusementCenterErrorClickListener(AmusementCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackClick(activity, activity.getItemTag("AmusementCenter", Integer.valueOf(R.id.amuse_error)));
        // Only the request is repeated and the activity stays open, unlike the back and home
        // listeners.
        activity.requestAppList();
    }
}
