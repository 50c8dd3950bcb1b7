/*
 * Opens the listen-book timer menu: it closes the settings panel first, then records the action.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

/**
 * 听书定时关闭监听
 */
class ListenTimerClickListener implements View.OnClickListener {

	final ListenBookSettingFragment fragment;

	ListenTimerClickListener(ListenBookSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popSelf();
		fragment.readerActivity.openListenTimerMenu();
		// The tag always comes from listen_book_timer_layout, not from the clicked view.
		EventTracker.trackAction(fragment, fragment.getItemTag(R.id.listen_book_timer_layout));
	}

}
