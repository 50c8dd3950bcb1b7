/*
 * Switches the catalog pager when a tab is tapped: tab_catalog goes to page 0 and tab_bookmark to
 * page 1. The tapped view is then highlighted and the click is logged.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CatalogTabClickListener implements View.OnClickListener{

    final CatalogFragment catalogFragment;

    CatalogTabClickListener(CatalogFragment cf) {
        catalogFragment = cf;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tab_catalog) {
            catalogFragment.viewPager.setCurrentItem(0);
        } else if (id == R.id.tab_bookmark) {
            catalogFragment.viewPager.setCurrentItem(1);
        }
        // This runs for any id, so a view with some other id is highlighted without the page
        // changing.
        catalogFragment.highlightTab(v);
        EventTracker.trackClick(catalogFragment, catalogFragment.getItemTag(id));
    }
}
