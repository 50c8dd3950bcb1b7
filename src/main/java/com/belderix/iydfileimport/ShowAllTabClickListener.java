/*
 * Switches the import screen to its first tab. It records 0 under BOOK_WHERE, sets currentPage and
 * highlights the first tab's button and text. It then re-filters znImportFragment with the stored
 * LOCAL_BOOK order (2 if unset), moves the pager to page 0 and logs the click.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class ShowAllTabClickListener implements View.OnClickListener {

	final IydFileImportResultActivity activity;

	ShowAllTabClickListener(IydFileImportResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.currentPage = 0;
		PrefUtil.putInt(SPKey.BOOK_WHERE, 0);
		int showingType = PrefUtil.getInt(SPKey.LOCAL_BOOK, 2);

		activity.importLayout.setVisibility(View.VISIBLE);
		activity.zhinengButton.setSelected(true);
		activity.folderButton.setSelected(false);
		activity.tab1Text.setEnabled(true);
		activity.tab2Text.setEnabled(false);
		activity.znImportFragment.filterByType(showingType);
		activity.viewPager.setCurrentItem(0);

		EventTracker.trackClick(activity, activity.getItemTag(view.getId()));
	}
}
