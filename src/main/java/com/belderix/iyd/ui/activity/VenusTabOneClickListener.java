package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.event.channel.BoyChannelEvent;

/**
 * Every tap posts BoyChannelEvent and then selects tab 1, even when it is already selected.
 */
class VenusTabOneClickListener implements View.OnClickListener {

    final VenusActivity activity;

    VenusTabOneClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BoyChannelEvent event = new BoyChannelEvent();
        activity.mEvent.post(event);
        activity.selectTab(1);
    }

}
