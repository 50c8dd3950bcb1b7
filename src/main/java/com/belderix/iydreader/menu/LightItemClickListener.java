/*
 * Closes the light submenu on a click, then tracks the clicked view's id and the reader activity's
 * item map.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class LightItemClickListener implements View.OnClickListener
{
    final LightFragment lightFragment;

    LightItemClickListener(LightFragment fragment)
    {
        lightFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        lightFragment.hideSubMenu();
        EventTracker.track(lightFragment, lightFragment.getItemTag(Integer.valueOf(view.getId())));
        // Sends the activity's whole item map in addition to the single item tag.
        EventTracker.trackMap(lightFragment.readerActivity, lightFragment.readerActivity.getItemMap());
    }
}
