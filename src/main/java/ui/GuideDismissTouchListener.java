package ui;

import android.view.MotionEvent;
import android.view.View;

class GuideDismissTouchListener implements View.OnTouchListener {

	final ReaderGuideFragment fragment;

	GuideDismissTouchListener(ReaderGuideFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The guide goes when a touch ends; dismissGuide pops its own back stack entry.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getActionMasked()==MotionEvent.ACTION_UP) {
			fragment.dismissGuide();
		}
		// Consuming the touch keeps it from reaching the reader underneath.
		return true;
	}

}
