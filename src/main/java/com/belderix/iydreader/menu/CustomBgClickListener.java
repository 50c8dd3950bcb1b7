package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

/**
 * The custom background: used when one is set (background index 15), else its editor opens.
 */
class CustomBgClickListener implements View.OnClickListener {
    final BgCustomFragment fragment;

    CustomBgClickListener(BgCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (PrefUtil.getBoolean(SPKey.READER_CUSTOM_BG_IS_SET, false) || PrefUtil.getBoolean(SPKey.READER_CUSTOM_COLOR_IS_SET, false)) {
            fragment.revertReaderMode();
            fragment.selectBgImage(11);
            fragment.selectRecommendImage(-1);
            PrefUtil.putInt(SPKey.READER_BG_INDEX, 15);
            fragment.readerActivity.readerMenu.applyDayNightMode(false, true);
        } else {
            fragment.openBgColorPicker();
        }
    }
}
