package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Puts the layout back to the middle plan.
 */
class LayoutCustomResetClickListener implements View.OnClickListener {
    final LayoutCustomFragment fragment;

    LayoutCustomResetClickListener(LayoutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.reset();
    }
}
