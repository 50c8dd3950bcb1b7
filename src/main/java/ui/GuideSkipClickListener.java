/*
 * Skip handler that closes the reader guide at once, whatever page it is on.
 */
package ui;

import android.view.View;

class GuideSkipClickListener implements View.OnClickListener {

	final ReaderGuideFragment fragment;

	GuideSkipClickListener(ReaderGuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismissGuide();
	}

}
