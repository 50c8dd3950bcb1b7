/*
 * Switches the reader to the custom layout plan and opens its editing menu.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydreader.AppResourceIds;

class CustomLayoutClickListener implements View.OnClickListener
{
    final LayoutFragment layoutFragment;

    CustomLayoutClickListener(LayoutFragment fragment)
    {
        layoutFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        layoutFragment.hideSubMenu();
        // selectLayoutPlan then reads back this 3. Its default of 1 applies only when no value is
        // stored.
        PrefUtil.putInt(SPKey.READER_LAYOUT_INDEX, 3);
        layoutFragment.readerActivity.openCustomLayoutMenu();
        layoutFragment.selectLayoutPlan(PrefUtil.getInt(SPKey.READER_LAYOUT_INDEX, 1));
        EventTracker.track(layoutFragment, layoutFragment.getItemTag(Integer.valueOf(AppResourceIds.Id.menu_layout_plan_custom)));
    }
}
