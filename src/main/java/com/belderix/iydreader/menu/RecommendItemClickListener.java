package com.belderix.iydreader.menu;

import android.view.View;

/**
 * One of the built-in background pictures (background index 0 to 3).
 */
class RecommendItemClickListener implements View.OnClickListener {
    final BgCustomFragment fragment;
    final int index;

    RecommendItemClickListener(BgCustomFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        fragment.selectRecommendImage(index);
        fragment.selectBgImage(-1);
        fragment.readerActivity.readerMenu.setBackground(index);
    }
}
