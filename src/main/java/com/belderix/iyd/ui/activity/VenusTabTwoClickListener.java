package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.event.channel.GirlChannelEvent;

/**
 * Every tap posts GirlChannelEvent and then selects tab 2, even when it is already selected.
 */
class VenusTabTwoClickListener implements View.OnClickListener {

    final VenusActivity activity;

    VenusTabTwoClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GirlChannelEvent event = new GirlChannelEvent();
        activity.mEvent.post(event);
        activity.selectTab(2);
    }

}
