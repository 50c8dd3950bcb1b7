package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

/**
 * A plain background colour: colour index is the background index 4 + index (day mode).
 */
class BgItemClickListener implements View.OnClickListener {
    final BgCustomFragment fragment;
    final int index;

    BgItemClickListener(BgCustomFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        fragment.revertReaderMode();
        fragment.selectBgImage(index);
        fragment.selectRecommendImage(-1);
        PrefUtil.putInt(SPKey.READER_BG_INDEX, index + 4);
        fragment.readerActivity.readerMenu.applyThemeColors(index + 4);
        fragment.readerActivity.readerMenu.setBackgroundPreset(index);
    }
}
