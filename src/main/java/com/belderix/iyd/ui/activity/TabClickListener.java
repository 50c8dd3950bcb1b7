/*
 * Records a tap on a tab view by its tag, then starts VenusActivity without checking whether the
 * activity is finishing.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class TabClickListener implements View.OnClickListener {

    final IydLogoActivity activity;

    TabClickListener(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.startVenusActivity();
    }
}
