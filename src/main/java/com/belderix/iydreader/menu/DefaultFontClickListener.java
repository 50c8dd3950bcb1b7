/*
 * Resets the reader to the default font. It sets the font id on the reader menu, stores a fixed
 * label under READER_FONT_BUTTON2, updates the layout panel's font family and tracks the default
 * font item.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.font.FontUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydreader.AppResourceIds;

class DefaultFontClickListener implements View.OnClickListener
{
    final LayoutFragment layoutFragment;

    DefaultFontClickListener(LayoutFragment fragment)
    {
        layoutFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        layoutFragment.readerActivity.readerMenu.setFontId(FontUtils.DEFAULT_FONT_ID);
        PrefUtil.putString(SPKey.READER_FONT_BUTTON2, "系统默认");
        // Uses the same DEFAULT_FONT_ID as the menu, so the panel and the reader agree.
        layoutFragment.applyFontFamily(FontUtils.DEFAULT_FONT_ID);
        EventTracker.track(layoutFragment, layoutFragment.getItemTag(Integer.valueOf(AppResourceIds.Id.menu_layout_font_default)));
    }
}
