package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydreader.AppResourceIds;

class MenuMoreClickListener implements View.OnClickListener
{
    final LayoutFragment layoutFragment;

    MenuMoreClickListener(LayoutFragment fragment)
    {
        layoutFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Passes the stored READER_DAY_NIGHT value (0 when unset) to backgroundAlpha after the
        // submenu closes, then opens the more-settings panel before tracking.
        layoutFragment.hideSubMenu();
        layoutFragment.readerActivity.backgroundAlpha(PrefUtil.getInt(SPKey.READER_DAY_NIGHT, 0));
        layoutFragment.readerActivity.openMoreDetailMenu();
        EventTracker.track(layoutFragment, layoutFragment.getItemTag(Integer.valueOf(AppResourceIds.Id.menu_more_layout)));
    }
}
