package com.belderix.iydreader.menu;

import android.view.View;

/**
 * A minus (negative delta) or plus button of one item of the custom layout menu.
 */
class LayoutCustomStepClickListener implements View.OnClickListener {
    final LayoutCustomFragment fragment;
    final int item;
    final int delta;

    LayoutCustomStepClickListener(LayoutCustomFragment fragment, int item, int delta) {
        this.fragment = fragment;
        this.item = item;
        this.delta = delta;
    }

    @Override
    public void onClick(View view) {
        fragment.step(item, delta);
    }
}
