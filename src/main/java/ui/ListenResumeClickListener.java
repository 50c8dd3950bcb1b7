/*
 * Resume button for listen-book that closes the settings panel and resumes speaking.
 */
package ui;

import android.view.View;

import com.belderix.iydtools.utils.ClickUtils;

/**
 * 听书的继续按键
 */
class ListenResumeClickListener implements View.OnClickListener {

	final ListenBookSettingFragment fragment;

	ListenResumeClickListener(ListenBookSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// ClickUtils.isFastClick filters rapid repeat taps, so a double tap does not resume twice.
		if (!ClickUtils.isFastClick()) {
			fragment.popSelf();
			fragment.readerActivity.resumeSpeaking();
		}
	}

}
