/*
 * Closing click for the brightness dialog. It dismisses the dialog, logs the click by the view's
 * tag, and records a page view for the reader with its item map.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonLightClickListener implements View.OnClickListener {

    final CartoonLightFragment fragment;

    CartoonLightClickListener(CartoonLightFragment cartoonlightfragment) {
        fragment = cartoonlightfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
        EventTracker.trackClick(fragment, fragment.getItemTag(
                Integer.valueOf(view.getId())));
        EventTracker.trackPage(
                fragment.reader,
                fragment.reader.getItemMap());
    }
}
