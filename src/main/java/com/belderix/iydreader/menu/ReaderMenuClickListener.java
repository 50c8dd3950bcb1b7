/*
 * Acts only when the device reports no network connection. It then hides the menu and tracks the
 * clicked view's id and the activity's item map; when connected, the click does nothing here.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.net.NetworkUtils;

class ReaderMenuClickListener implements View.OnClickListener
{
    final MenuFragment menuFragment;

    ReaderMenuClickListener(MenuFragment fragment)
    {
        menuFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (!NetworkUtils.isNetworkConnected(view.getContext()))
        {
            menuFragment.hideMenu();
            EventTracker.track(menuFragment, menuFragment.getItemTag(Integer.valueOf(view.getId())));
            EventTracker.trackMap(menuFragment.readerActivity, menuFragment.readerActivity.getItemMap());
        }
    }
}
