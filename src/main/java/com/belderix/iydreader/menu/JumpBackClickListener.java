package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Returns to the page the jumps started from.
 */
class JumpBackClickListener implements View.OnClickListener {
    final JumpFragment fragment;

    JumpBackClickListener(JumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.jumpBack();
    }
}
