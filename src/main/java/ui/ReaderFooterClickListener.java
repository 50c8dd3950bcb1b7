/*
 * Click listener that calls the activity's writeComment(), the same as ReaderToolbarClickListener
 * does.
 */
package ui;

import android.view.View;

class ReaderFooterClickListener implements View.OnClickListener {
    final IydReaderActivity activity;

    ReaderFooterClickListener(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.writeComment();
    }
}
