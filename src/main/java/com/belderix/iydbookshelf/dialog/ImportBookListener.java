package com.belderix.iydbookshelf.dialog;

import android.view.View;

import com.belderix.iydcore.event.fileimport.OpenFileImportEvent;
import com.belderix.iydtools.utils.EventTracker;

/**
 * "Import" of the add-book sheet: the file import opens on its smart scan of the book types.
 */
class ImportBookListener implements View.OnClickListener {

    final AddBookDialog dialog;

    ImportBookListener(AddBookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(dialog.activity, "add_book_import");
        dialog.activity.getEventBus().post(new OpenFileImportEvent(dialog.activity.getThisClass(), null));
        dialog.dismiss();
    }
}
