/*
 * Switches the import screen to its second tab. It records 1 under BOOK_WHERE, sets currentPage
 * and highlights folderButton and the second tab text. It then re-filters mobileFileFragment with
 * the stored LOCAL_BOOK order (2 if unset), moves the pager to page 1 and logs the click.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class ShowSecondTabClickListener implements View.OnClickListener {

	final IydFileImportResultActivity activity;

	ShowSecondTabClickListener(IydFileImportResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		PrefUtil.putInt(SPKey.BOOK_WHERE, 1);
		int showingType = PrefUtil.getInt(SPKey.LOCAL_BOOK, 2);
		activity.currentPage = 1;
		activity.importLayout.setVisibility(View.VISIBLE);
		activity.zhinengButton.setSelected(false);
		activity.folderButton.setSelected(true);
		activity.tab1Text.setEnabled(false);
		activity.tab2Text.setEnabled(true);
		activity.mobileFileFragment.filterByType(showingType);
		activity.viewPager.setCurrentItem(1);
		EventTracker.trackClick(activity, activity.getItemTag(view.getId()));
	}

}
