/*
 * Refreshes the light panel's mode display, passing false, and tracks the clicked view's id.
 * Because it reads that id, one instance can serve several views.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class LightModeClickListener implements View.OnClickListener
{
    final LightFragment lightFragment;

    LightModeClickListener(LightFragment fragment)
    {
        lightFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        lightFragment.currentModeLight(false);
        EventTracker.track(lightFragment, lightFragment.getItemTag(Integer.valueOf(view.getId())));
    }
}
