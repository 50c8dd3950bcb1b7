/*
 * Keeps the catalog tabs in step with the pager. When a page is selected, it records a page-show
 * event for that page's fragment and highlights the matching tab. Scroll callbacks are ignored.
 */
package com.belderix.iydpdfreader;

import android.support.v4.view.ViewPager;

import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.EventTracker;

class CatalogPageChangeListener implements ViewPager.OnPageChangeListener {

    final CatalogFragment catalogFragment;

    CatalogPageChangeListener(CatalogFragment catalogFragment) {
        this.catalogFragment = catalogFragment;
    }

    @Override
    public void onPageScrolled(int cf, float p1, int p2) {}

    @Override
    public void onPageSelected(final int cf) {
        // Positions at or past the end of pages are skipped, so neither the logging nor the
        // highlight happens. pages and tabs are indexed by the same position.
        if (cf < catalogFragment.pages.length) {
            IydBaseFragment f = catalogFragment.pages[cf];
            EventTracker.trackPageShow(f, f.getItemMap());
            catalogFragment.highlightTab(catalogFragment.tabs[cf]);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
