/*
 * Keeps the batch-download fragment's tab in step with its ViewPager: when a page is selected, it
 * records a page view for the child fragment at that index and switches the tab. Scroll callbacks
 * do nothing.
 */
package com.belderix.iydcartoonreader.fragment;

import android.support.v4.view.ViewPager;

import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.EventTracker;

class BatchDownloadPageChangeListener implements ViewPager.OnPageChangeListener {

    final BatchDownloadManageFragment fragment;

    BatchDownloadPageChangeListener(BatchDownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions at or beyond the fragments array length are ignored, so a page with no
        // matching child fragment is neither tracked nor used to switch tabs.
        if (position < fragment.fragments.length) {
            IydBaseFragment f = fragment.fragments[position];
            EventTracker.trackPage(f, f.getItemMap());
            fragment.showTab(position);
        }
    }
}
