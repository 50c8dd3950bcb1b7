/*
 * Switches the amusement center's tab when a tab label is tapped, after logging the tap under the
 * shared tab text view id.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class AmusementCenterTabClickListener implements View.OnClickListener {
	final AmusementCenterActivity activity;

	AmusementCenterTabClickListener(AmusementCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		EventTracker.trackClick(activity,
				activity.getItemTag("AmusementCenter",
						Integer.valueOf(R.id.amusementcenter_tab_textview)));
		// The tapped view's tag must be an Integer holding its tab index; that index goes to
		// selectTab, the same method the page listener calls.
		int i = ((Integer) view.getTag()).intValue();
		activity.selectTab(i);
	}
}
