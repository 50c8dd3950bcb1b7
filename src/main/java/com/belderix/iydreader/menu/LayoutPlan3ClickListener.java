package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydreader.AppResourceIds;

class LayoutPlan3ClickListener implements View.OnClickListener
{
    final LayoutFragment layoutFragment;

    LayoutPlan3ClickListener(LayoutFragment fragment)
    {
        layoutFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // A plan switch resets the size, so both size buttons are enabled again. getFontSize
        // is read before applyLayoutPreset; every plan of a screen width has the same font size.
        layoutFragment.fontMinusButton.setEnabled(true);
        layoutFragment.fontPlusButton.setEnabled(true);
        layoutFragment.fontSize = layoutFragment.readerActivity.readerMenu.getFontSize();
        layoutFragment.fontSizeText.setText(String.valueOf(layoutFragment.fontSize));
        // The plan index is 0-based here: plan 3 maps to 2. The stored READER_LAYOUT_INDEX,
        // default 1 when unset, picks the shown selection.
        layoutFragment.readerActivity.readerMenu.applyLayoutPreset(2);
        layoutFragment.selectLayoutPlan(PrefUtil.getInt(SPKey.READER_LAYOUT_INDEX, 1));
        EventTracker.track(layoutFragment, layoutFragment.getItemTag(Integer.valueOf(AppResourceIds.Id.menu_layout_plan_3)));
    }
}
