package com.belderix.iydfileimport;

import android.support.v4.view.ViewPager;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

/**
 * Swiping between the pages marks the page's tab and shows it in the order picked, as tapping the
 * tab does.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final IydFileImportResultActivity activity;

    PageChangeListener(IydFileImportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        PrefUtil.putInt(SPKey.BOOK_WHERE, position);
        activity.zhinengButton.setSelected(position == 0);
        activity.folderButton.setSelected(position == 1);
        activity.tab1Text.setEnabled(position == 0);
        activity.tab2Text.setEnabled(position == 1);
        // (onCreate selects the folder page before the pages have views)
        int showingType = PrefUtil.getInt(SPKey.LOCAL_BOOK, 2);
        if (position == 0 && activity.znImportFragment.getView() != null) {
            activity.znImportFragment.filterByType(showingType);
        } else if (position == 1 && activity.mobileFileFragment.getView() != null) {
            activity.mobileFileFragment.filterByType(showingType);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
