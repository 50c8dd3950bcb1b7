package com.belderix.iydbookshelf.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belderix.iydfileimport.IydFileImportResultActivity;
import com.belderix.iydtools.utils.EventTracker;

/**
 * "Disk" of the add-book sheet: the file import opens on the phone's folders to pick books from.
 */
class DiskBookListener implements View.OnClickListener {

    final AddBookDialog dialog;

    DiskBookListener(AddBookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(dialog.activity, "add_book_disk");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNetDisk", false);
        Intent intent = new Intent(dialog.activity, IydFileImportResultActivity.class);
        intent.putExtra("bundle", bundle);
        dialog.activity.startActivity(intent);
        dialog.dismiss();
    }
}
