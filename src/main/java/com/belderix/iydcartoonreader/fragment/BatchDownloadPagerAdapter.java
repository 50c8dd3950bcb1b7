/*
 * Feeds a fragment pager from the fragments array of the batch-download fragment, reading that
 * array on every call so the count and pages follow its current contents.
 */
package com.belderix.iydcartoonreader.fragment;

import android.support.v4.app.Fragment;

class BatchDownloadPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final BatchDownloadManageFragment batchFragment;

    BatchDownloadPagerAdapter(BatchDownloadManageFragment batchFragment,
                              android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.batchFragment = batchFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions above 1 map back to fragments[0]; with three fragments, position 2 shows the
        // first one again.
        if (position > 1) {
            return batchFragment.fragments[0];
        } else {
            return batchFragment.fragments[position];
        }
    }

    @Override
    public int getCount() {
        return null != batchFragment.fragments ? batchFragment.fragments.length : 0;
    }
}
