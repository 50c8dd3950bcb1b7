/*
 * Raises the layout panel's font size by one and clamps it at the reader menu's maximum. Within
 * range it shows and applies the new size. Above the maximum it restores the maximum, warns with a
 * toast and disables the plus button.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydreader.CustomJsCallHandler;

class FontSizePlusClickListener implements View.OnClickListener
{
    final LayoutFragment layoutFragment;

    FontSizePlusClickListener(LayoutFragment fragment)
    {
        layoutFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Any step up leaves room to shrink, so minus is enabled again first.
        layoutFragment.fontMinusButton.setEnabled(true);
        layoutFragment.fontSize++;
        if (layoutFragment.fontSize <= layoutFragment.readerActivity.readerMenu.getMaxFontSize())
        {
            layoutFragment.fontSizeText.setText(String.valueOf(layoutFragment.fontSize));
            layoutFragment.readerActivity.readerMenu.setFontSize(layoutFragment.fontSize);
        }
        else
        {
            // Example: with a maximum of 30 and a size of 30, the increment gives 31, which is
            // reset to 30 without calling setFontSize again.
            layoutFragment.fontSize = layoutFragment.readerActivity.readerMenu.getMaxFontSize();
            layoutFragment.fontSizeText.setText(String.valueOf(layoutFragment.fontSize));
            ToastUtil.showShort(layoutFragment.getHostActivity().getApplication(), layoutFragment.getString(CustomJsCallHandler.StringRes.str_reader_largest_size));
            layoutFragment.fontPlusButton.setEnabled(false);
        }
        EventTracker.track(layoutFragment, layoutFragment.getItemTag(Integer.valueOf(AppResourceIds.Id.menu_layout_font_size_plus)));
    }
}
