/*
 * Stop button for listen-book: it closes the settings panel, then stops speaking with the flag set
 * to true.
 */
package ui;

import android.view.View;

/**
 * 停止听书
 */
class ListenStopClickListener implements View.OnClickListener {

	final ListenBookSettingFragment fragment;

	ListenStopClickListener(ListenBookSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popSelf();
		fragment.readerActivity.stopSpeaking(true);
	}

}
