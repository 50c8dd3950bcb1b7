/*
 * Keeps the amusement center's tabs and page tracking in step with its ViewPager: when a page
 * becomes selected, its fragment's page view is logged with that fragment's item map and the
 * matching tab is selected through activity.selectTab.
 */
package com.velvinor.amusement.ui;

import android.support.v4.view.ViewPager;

import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.EventTracker;

class AmusementCenterPageChangeListener implements ViewPager.OnPageChangeListener {
	final AmusementCenterActivity activity;

	AmusementCenterPageChangeListener(AmusementCenterActivity activity) {
		this.activity = activity;
	}

	/**
	 * Scroll state and scroll progress are not used; only the final selection matters.
	 */
	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public void onPageSelected(int i) {
		// Indices at or past the end of activity.fragments are ignored, so with 3 fragments an
		// index of 3 neither tracks nor selects a tab.
		if (i < activity.fragments.length) {
			IydBaseFragment iydbasefragment = activity.fragments[i];
			EventTracker.trackPage(iydbasefragment, iydbasefragment.getItemMap());
			activity.selectTab(i);
		}
	}
}
