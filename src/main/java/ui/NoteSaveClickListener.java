/*
 * Saves the note being edited. It returns the note id and the edited text to the calling activity
 * with result code 1, records a take-note tracking event, then finishes with a slide-out
 * animation.
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class NoteSaveClickListener implements View.OnClickListener {
	final BookNoteReaderActivity activity;

    NoteSaveClickListener(BookNoteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("noteId", activity.id);
        intent.putExtra("remark", activity.noteEditText.getText().toString());
        // setResult has to come before finish for the caller to receive this intent.
        activity.setResult(1, intent);
        EventTracker.onEvent(activity, "reader", "take.note", activity.bookName, null, activity.bookId, activity.chapterId);
        activity.finish();
        // overridePendingTransition is called right after finish so these slide animations replace
        // the default exit transition.
        activity.overridePendingTransition(AppResourceIds.AnimRes.slide_left_in, AppResourceIds.AnimRes.slide_right_out);
    }
}
