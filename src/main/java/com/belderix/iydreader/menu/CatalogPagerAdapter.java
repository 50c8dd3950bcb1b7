package com.belderix.iydreader.menu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The catalog's pages: chapters, bookmarks, notes.
 */
class CatalogPagerAdapter extends FragmentPagerAdapter {
    final CatalogFragment fragment;

    CatalogPagerAdapter(CatalogFragment fragment, FragmentManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.getFragment(position);
    }

    @Override
    public int getCount() {
        return fragment.getPageCount();
    }
}
