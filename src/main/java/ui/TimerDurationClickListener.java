/*
 * Handles the listen-book timer choices. Each duration button closes the timer panel, stores the
 * minutes plus one in ListenTimer.timerMinutes, passes the minutes to setSpeakingSpeed and
 * prepares text-to-speech. Then, for any tapped view, it reopens the settings panel and records
 * the action.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.R;
import com.belderix.iydreader.listen.ListenTimer;
import com.belderix.iydtools.utils.EventTracker;

/**
 * 定时时间监听
 */
class TimerDurationClickListener implements View.OnClickListener {

	final ListenBookTimerFragment fragment;

	TimerDurationClickListener(ListenBookTimerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// Clears the old selection first, so only the tapped option stays marked as selected.
		fragment.clearTimerSelection();
		v.setSelected(true);

		int id = v.getId();

		if (id == R.id.timer_fifteen_minute) {
			fragment.popSelf();
			// The stored value is one more than the label; choosing 30 minutes stores 31 and calls
			// setSpeakingSpeed(30).
			ListenTimer.timerMinutes = 15 + 1;
			fragment.readerActivity.setSpeakingSpeed(15);
			fragment.readerActivity.prepareTts();
		} else if (id == R.id.timer_thirty_minute) {
			fragment.popSelf();
			ListenTimer.timerMinutes = 30 + 1;
			fragment.readerActivity.setSpeakingSpeed(30);
			fragment.readerActivity.prepareTts();
		} else if (id == R.id.timer_forty_five_minute) {
			fragment.popSelf();
			ListenTimer.timerMinutes = 45 + 1;
			fragment.readerActivity.setSpeakingSpeed(45);
			fragment.readerActivity.prepareTts();
		} else if (id == R.id.timer_sixty_minute) {
			fragment.popSelf();
			ListenTimer.timerMinutes = 60 + 1;
			fragment.readerActivity.setSpeakingSpeed(60);
			fragment.readerActivity.prepareTts();
		} else if (id == R.id.timer_ninety_minute) {
			fragment.popSelf();
			ListenTimer.timerMinutes = 90 + 1;
			fragment.readerActivity.setSpeakingSpeed(90);
			fragment.readerActivity.prepareTts();
		} else if (id == R.id.timer_one_hundred_and_twenty_minute) {
			fragment.popSelf();
			ListenTimer.timerMinutes = 120 + 1;
			fragment.readerActivity.setSpeakingSpeed(120);
			fragment.readerActivity.prepareTts();
		}
		// Runs for every view, including ids that match no duration; those still reopen the
		// settings panel, without closing the timer panel.
		fragment.showSettingFragment();
		EventTracker.trackAction(fragment, fragment.getItemTag(v.getId()));
	}

}
