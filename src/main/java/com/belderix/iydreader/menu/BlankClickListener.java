package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Closes the background panel on a tap outside it.
 */
class BlankClickListener implements View.OnClickListener {
    final BgCustomFragment fragment;

    BlankClickListener(BgCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
