/*
 * Handles a tap on the second catalog tab. It highlights tab 1, moves the pager to page 1, and
 * logs the click under the tag for the tapped view's id.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonCatalogSecondTabListener implements View.OnClickListener {

    final CartoonCatalogFragment fragment;

    CartoonCatalogSecondTabListener(CartoonCatalogFragment cartooncatalogfragment) {
        fragment = cartooncatalogfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectTab(1);
        fragment.viewPager.setCurrentItem(1);
        EventTracker.trackClick(fragment, fragment.getItemTag(Integer.valueOf(view.getId())));
    }
}
