package com.belderix.iydbookshelf.dialog;

import android.content.Intent;
import android.view.View;

import com.belderix.iydbookshelf.activity.UploadHelpActivity;
import com.belderix.iydtools.utils.EventTracker;

/**
 * "Upload" of the add-book sheet: the help on putting books from a computer on the shelf opens.
 */
class UploadBookListener implements View.OnClickListener {

    final AddBookDialog dialog;

    UploadBookListener(AddBookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(dialog.activity, "add_book_upload");
        dialog.activity.startActivity(new Intent(dialog.activity, UploadHelpActivity.class));
        dialog.dismiss();
    }
}
