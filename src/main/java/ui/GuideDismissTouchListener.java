package ui;

import android.view.MotionEvent;
import android.view.View;

class GuideDismissTouchListener implements View.OnTouchListener {

	final ReaderGuideFragment fragment;

	GuideDismissTouchListener(ReaderGuideFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * This runs for every touch event, not only a tap. The back stack is popped only when a host
	 * manager exists.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.dismissGuide();
		if(fragment.getHostFragmentManager()!=null) {
			fragment.getHostFragmentManager().popBackStack();
		}
		// Consuming the touch keeps it from reaching the reader underneath.
		return true;
	}

}
