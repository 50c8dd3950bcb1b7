package com.belderix.iydfileimport;

import android.support.v4.view.ViewPager;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

/**
 * Swiping between the pages marks the page's tab, as tapping the tab does.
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
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
