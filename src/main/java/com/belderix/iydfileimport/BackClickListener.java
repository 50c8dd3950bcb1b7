package com.belderix.iydfileimport;

import android.view.View;

/**
 * The folder list's back button: up one folder.
 */
class BackClickListener implements View.OnClickListener {

    final MobileFileFragment fragment;

    BackClickListener(MobileFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.back();
    }
}
