package com.belderix.iydreader.menu;

import android.view.View;

/**
 * The search panel's back button.
 */
class BackButtonTask implements View.OnClickListener {
    final FullSearchFragment fragment;

    BackButtonTask(FullSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
