/*
 * Feeds the amusement center's ViewPager with fragments taken straight from the activity's
 * fragments array, so page order and page count follow that array.
 */
package com.velvinor.amusement.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class AmusementCenterPagerAdapter extends FragmentPagerAdapter {
	final AmusementCenterActivity activity;

	AmusementCenterPagerAdapter(AmusementCenterActivity activity,
			FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int i) {
		// Out-of-range positions fall back to the first fragment: with 3 fragments, getItem(5)
		// returns fragments[0].
		if (i >= getCount())
			return activity.fragments[0];
		else
			return activity.fragments[i];
	}

	@Override
	public int getCount() {
		int i;
		// A null fragments array counts as zero pages.
		if (activity.fragments != null)
			i = activity.fragments.length;
		else
			i = 0;
		return i;
	}
}
