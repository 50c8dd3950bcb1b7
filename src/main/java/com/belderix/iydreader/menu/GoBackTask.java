package com.belderix.iydreader.menu;

import android.support.v4.view.ViewPager;

/**
 * Marks the tab of the catalog page swiped to.
 */
class GoBackTask implements ViewPager.OnPageChangeListener {
    final CatalogFragment fragment;

    GoBackTask(CatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.highlightTab(fragment.tabViews[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
