package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * A catalog tab: shows its page and marks it.
 */
class CancelClickListener implements View.OnClickListener {
    final CatalogFragment fragment;

    CancelClickListener(CatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        for (int i = 0; i < fragment.tabViews.length; i++) {
            if (fragment.tabViews[i].getId() == view.getId()) {
                fragment.viewPager.setCurrentItem(i);
            }
        }
        fragment.highlightTab(view);
    }
}
