/*
 * Click handler that ends the reader guide by calling dismissGuide.
 */
package ui;

import android.view.View;

class GuideDismissClickListener implements View.OnClickListener {

	final ReaderGuideFragment fragment;

	GuideDismissClickListener(ReaderGuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismissGuide();
	}

}
