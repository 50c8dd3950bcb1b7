/*
 * Click handler for the expire screen's items: it records the tracking tag registered for the
 * clicked view's id, then closes the activity.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ExpireItemClickListener implements View.OnClickListener {

    final IydSubscripeExpireActivity activity;

    ExpireItemClickListener(IydSubscripeExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker
                .trackEvent(activity, activity.getItemTag(v.getId()));
        activity.finish();
    }

}
