/*
 * Handles a tap on the first catalog tab. It highlights tab 0, moves the pager to page 0, and logs
 * the click under the tag for the tapped view's id.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonCatalogFirstTabListener implements View.OnClickListener {

    final CartoonCatalogFragment fragment;

    CartoonCatalogFirstTabListener(CartoonCatalogFragment cartooncatalogfragment) {
        fragment = cartooncatalogfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectTab(0);
        fragment.viewPager.setCurrentItem(0);
        EventTracker.trackClick(fragment, fragment.getItemTag(Integer.valueOf(view.getId())));
    }
}
