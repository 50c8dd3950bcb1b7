package com.belderix.iydreader.menu;

import android.view.View;

/**
 * The automatic buying page's back button.
 */
class BackClickListener implements View.OnClickListener {
    final BuySettingFragment fragment;

    BackClickListener(BuySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
