/*
 * Opens the custom font menu from the layout panel. The CUSTOM_FONT_FIRST preference defaults to
 * true. On the first tap the code clears that flag and hides the hint, so the hint stays hidden on
 * later taps.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydreader.AppResourceIds;

class CustomFontClickListener implements View.OnClickListener
{
    final LayoutFragment layoutFragment;

    CustomFontClickListener(LayoutFragment fragment)
    {
        layoutFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (PrefUtil.getBoolean(SPKey.CUSTOM_FONT_FIRST, true))
        {
            PrefUtil.putBoolean(SPKey.CUSTOM_FONT_FIRST, false);
            layoutFragment.customFontHint.setVisibility(View.GONE);
        }
        layoutFragment.hideSubMenu();
        layoutFragment.readerActivity.openFontMenu();
        // Tracks the click under the custom font item id, not under the clicked view's id.
        EventTracker.track(layoutFragment, layoutFragment.getItemTag(Integer.valueOf(AppResourceIds.Id.menu_layout_font_custom)));
    }
}
