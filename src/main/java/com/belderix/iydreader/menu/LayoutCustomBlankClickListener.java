package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Closes the custom layout menu on a tap outside its panel.
 */
class LayoutCustomBlankClickListener implements View.OnClickListener {
    final LayoutCustomFragment fragment;

    LayoutCustomBlankClickListener(LayoutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
