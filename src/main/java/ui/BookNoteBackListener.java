/*
 * Back-button click handler for the book note reader that closes the activity and swaps its
 * default exit transition for a slide animation pair.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.AppResourceIds.AnimRes;

class BookNoteBackListener implements View.OnClickListener {

    final BookNoteReaderActivity activity;

    BookNoteBackListener(BookNoteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Called after finish() so this animation pair replaces the system's default close
        // transition for this exit.
        activity.overridePendingTransition(AnimRes.slide_left_in, AnimRes.slide_right_out);
    }
}
