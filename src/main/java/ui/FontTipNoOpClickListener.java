/*
 * Empty click handler; setting any click listener makes a view clickable, so taps on it are
 * absorbed.
 */
package ui;

import android.view.View;

class FontTipNoOpClickListener implements View.OnClickListener {

	final ReaderFontTipFragment fragment;

	FontTipNoOpClickListener(ReaderFontTipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

	}

}
