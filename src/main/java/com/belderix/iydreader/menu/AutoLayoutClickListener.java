package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydreader.AppResourceIds;

class AutoLayoutClickListener implements View.OnClickListener
{
    final LayoutFragment layoutFragment;

    AutoLayoutClickListener(LayoutFragment fragment)
    {
        layoutFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Closes the submenu before auto page turning starts. The click is tracked under
        // menu_auto_layout, not under the clicked view's id.
        layoutFragment.hideSubMenu();
        layoutFragment.readerActivity.showPageSpeedTip();
        EventTracker.track(layoutFragment, layoutFragment.getItemTag(Integer.valueOf(AppResourceIds.Id.menu_auto_layout)));
    }
}
