/*
 * Click listener that calls the activity's writeComment(), the same as ReaderFooterClickListener
 * does.
 */
package ui;

import android.view.View;

class ReaderToolbarClickListener implements View.OnClickListener {
    final IydReaderActivity activity;

    ReaderToolbarClickListener(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.writeComment();
    }
}
