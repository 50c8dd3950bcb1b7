/*
 * Supplies the catalog pager's fragments and page count, both taken from the owning
 * CatalogFragment.
 */
package com.belderix.iydpdfreader;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

class CatalogPagerAdapter extends FragmentPagerAdapter {

    final CatalogFragment catalogFragment;

    CatalogPagerAdapter(CatalogFragment cf, FragmentManager fm) {
        super(fm);
        catalogFragment = cf;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 come from getFragment, and any higher position reuses pages[0]. For
        // example, position 2 yields the same fragment as position 0.
        return position > 1 ? catalogFragment.pages[0] : catalogFragment.getFragment(position);
    }

    @Override
    public int getCount() {
        return catalogFragment.getCount();
    }
}
