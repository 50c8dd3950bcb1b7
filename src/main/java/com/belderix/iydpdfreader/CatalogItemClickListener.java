/*
 * Closes the catalog fragment on any tap, then logs the click under the tag mapped to the tapped
 * view's id.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CatalogItemClickListener implements View.OnClickListener{

    final CatalogFragment catalogFragment;

    CatalogItemClickListener(CatalogFragment cf) {
        catalogFragment = cf;
    }

    @Override
    public void onClick(View v) {
        catalogFragment.closeFragment();
        EventTracker.trackClick(catalogFragment, catalogFragment.getItemTag(v.getId()));
    }
}
