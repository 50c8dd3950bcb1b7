/*
 * Click handler for the catalog dialog: it closes the dialog first, then logs the click under the
 * tag the fragment maps to the clicked view's id.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonCatalogActionListener implements View.OnClickListener {

    final CartoonCatalogFragment fragment;

    CartoonCatalogActionListener(CartoonCatalogFragment cartooncatalogfragment) {
        fragment = cartooncatalogfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
        EventTracker.trackClick(fragment, fragment.getItemTag(Integer.valueOf(view.getId())));
    }
}
