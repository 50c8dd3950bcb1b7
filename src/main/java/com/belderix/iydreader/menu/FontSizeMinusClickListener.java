/*
 * Lowers the layout panel's font size by one and clamps it at the reader menu's minimum. Within
 * range it shows and applies the new size. Below the minimum it restores the minimum, warns with a
 * toast and disables the minus button.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydreader.CustomJsCallHandler;

class FontSizeMinusClickListener implements View.OnClickListener
{
    final LayoutFragment layoutFragment;

    FontSizeMinusClickListener(LayoutFragment fragment)
    {
        layoutFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Any step down leaves room to grow, so plus is enabled again first.
        layoutFragment.fontPlusButton.setEnabled(true);
        layoutFragment.fontSize--;
        if (layoutFragment.fontSize >= layoutFragment.readerActivity.readerMenu.getMinFontSize())
        {
            layoutFragment.fontSizeText.setText(String.valueOf(layoutFragment.fontSize));
            layoutFragment.readerActivity.readerMenu.setFontSize(layoutFragment.fontSize);
        }
        else
        {
            // Example: with a minimum of 12 and a size of 12, the decrement gives 11, which is
            // reset to 12 without calling setFontSize again.
            layoutFragment.fontSize = layoutFragment.readerActivity.readerMenu.getMinFontSize();
            layoutFragment.fontSizeText.setText(String.valueOf(layoutFragment.fontSize));
            ToastUtil.showShort(layoutFragment.getHostActivity().getApplication(), layoutFragment.getString(CustomJsCallHandler.StringRes.str_reader_small_size));
            layoutFragment.fontMinusButton.setEnabled(false);
        }
        EventTracker.track(layoutFragment, layoutFragment.getItemTag(Integer.valueOf(AppResourceIds.Id.menu_layout_font_size_minus)));
    }
}
