/*
 * Keeps the catalog's tab row and page tracking in step with swipes; only a page selection does
 * any work, and both scroll callbacks are empty.
 */
package com.belderix.iydcartoonreader.fragment;

import android.support.v4.view.ViewPager;

import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.EventTracker;

class CartoonCatalogPageChangeListener implements ViewPager.OnPageChangeListener {

    final CartoonCatalogFragment fragment;

    CartoonCatalogPageChangeListener(CartoonCatalogFragment cartooncatalogfragment) {
        fragment = cartooncatalogfragment;
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        // An index at or past the end of the fragments array is ignored, so a selected page with
        // no backing fragment neither logs a page view nor changes the tab.
        if (i < fragment.fragments.length) {
            IydBaseFragment iydbasefragment = fragment.fragments[i];
            EventTracker.trackPage(iydbasefragment, iydbasefragment.getItemMap());
            fragment.selectTab(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
