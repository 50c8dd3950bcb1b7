package com.belderix.iydcartoonreader.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

class CartoonCatalogPagerAdapter extends FragmentPagerAdapter {

    final CartoonCatalogFragment fragment;

    CartoonCatalogPagerAdapter(CartoonCatalogFragment cartooncatalogfragment, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        fragment = cartooncatalogfragment;
    }

    @Override
    public Fragment getItem(int i) {
        // Positions above 1 always fall back to fragments[0]; only positions 0 and 1 go to
        // getPageItem.
        return i > 1 ? fragment.fragments[0] : fragment.getPageItem(i);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment, so it must not exceed the pages getItem can supply.
        return fragment.getPageCount();
    }
}
