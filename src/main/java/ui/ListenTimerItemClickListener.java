/*
 * Closes the listen-book timer panel and records which view was tapped.
 */
package ui;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * 关闭定时界面
 */
class ListenTimerItemClickListener implements View.OnClickListener {

	final ListenBookTimerFragment fragment;

	ListenTimerItemClickListener(ListenBookTimerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popSelf();
		// Tracking uses the clicked view's own id, so each item is reported separately.
		EventTracker.trackAction(fragment, fragment.getItemTag(v.getId()));
	}

}
