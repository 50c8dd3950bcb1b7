/*
 * Empty click handler; being set as a listener makes the view clickable, so it absorbs taps.
 */
package ui;

import android.view.View;

/**
 * 什么都不做的空白监听
 */
class NoOpClickListener implements View.OnClickListener {

	final ListenBookTimerFragment fragment;

	NoOpClickListener(ListenBookTimerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

	}

}
