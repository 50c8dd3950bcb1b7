/*
 * Finishes the share activity on any touch event delivered to its view, consuming the event by
 * returning true.
 */
package cn.velvinor.share;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
	final NewShareActivity activity;
	
	TouchDismissListener(NewShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.finish();
		return true;
	}
	
}
