/*
 * Start button of the timer panel: it closes the panel, releases text-to-speech, reopens the
 * settings panel and records the tapped view.
 */
package ui;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class TimerStartClickListener implements View.OnClickListener {

	final ListenBookTimerFragment fragment;

	TimerStartClickListener(ListenBookTimerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popSelf();
		fragment.readerActivity.releaseTts();
		fragment.showSettingFragment();
		EventTracker.trackAction(fragment, fragment.getItemTag(v.getId()));
	}

}
