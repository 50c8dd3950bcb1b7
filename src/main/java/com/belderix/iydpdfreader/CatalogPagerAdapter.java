package com.belderix.iydpdfreader;

import android.support.v4.app.Fragment;
import android.support.v4.app.ah;
import android.support.v4.app.z;

class CatalogPagerAdapter extends ah {

    final CatalogFragment catalogFragment;

    CatalogPagerAdapter(CatalogFragment cf, z fm) {
        super(fm);
        catalogFragment = cf;
    }

    /**
     * Positions 0 and 1 come from getFragment; any higher position returns pages[0].
     */
    @Override
    public Fragment m(int position) {
        return position > 1 ? catalogFragment.pages[0] : catalogFragment.getFragment(position);
    }

    @Override
    public int getCount() {
        return catalogFragment.getCount();
    }
}
