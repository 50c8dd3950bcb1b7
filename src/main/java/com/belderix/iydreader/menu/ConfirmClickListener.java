package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * The catalog's close button.
 */
class ConfirmClickListener implements View.OnClickListener {
    final CatalogFragment fragment;

    ConfirmClickListener(CatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        fragment.dismiss();
    }
}
