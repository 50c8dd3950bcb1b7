package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Closes the jump menu on a tap outside its panel.
 */
class JumpBlankClickListener implements View.OnClickListener {
    final JumpFragment fragment;

    JumpBlankClickListener(JumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
