/*
 * Dismiss handler for the font tip that closes the tip and does nothing else.
 */
package ui;

import android.view.View;

class FontTipDismissClickListener implements View.OnClickListener {

	final ReaderFontTipFragment fragment;

	FontTipDismissClickListener(ReaderFontTipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popSelf();
	}

}
