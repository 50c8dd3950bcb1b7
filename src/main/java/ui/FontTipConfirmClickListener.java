/*
 * Confirm handler for the font tip: it closes the tip, then opens the reader's font menu.
 */
package ui;

import android.view.View;

class FontTipConfirmClickListener implements View.OnClickListener {

	final ReaderFontTipFragment fragment;

	FontTipConfirmClickListener(ReaderFontTipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popSelf();
		fragment.readerActivity.openFontMenu();
	}

}
