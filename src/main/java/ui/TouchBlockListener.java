/*
 * Touch listener on the listen-book settings panel that claims every touch.
 */
package ui;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener {

	final ListenBookSettingFragment fragment;

	TouchBlockListener(ListenBookSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true stops each touch here, so it never reaches the views beneath the panel.
		return true;
	}

}
