/*
 * Keeps the detail screen's tab selection in step with its ViewPager by passing each selected page
 * index to selectTab, ignoring indices at or past pageCount.
 */
package com.velvinor.amusement.ui;

import android.support.v4.view.ViewPager;

class AmusementDetailPageChangeListener implements ViewPager.OnPageChangeListener {
	final AmusementDetailActivity activity;

	AmusementDetailPageChangeListener(AmusementDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public void onPageSelected(int i) {
		if (i < activity.pageCount)
			activity.selectTab(i);
	}
}
