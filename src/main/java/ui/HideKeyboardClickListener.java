/*
 * Click handler that hides the soft keyboard attached to the note editor's window.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {

	final BookNoteReaderActivity activity;

	HideKeyboardClickListener(BookNoteReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The note EditText's window token picks the window; flag 0 hides the keyboard without any
		// extra condition.
		imm.hideSoftInputFromWindow(activity.noteEditText.getWindowToken(), 0);
	}

}
