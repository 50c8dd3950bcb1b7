/*
 * Opens a new SortShelfActivity for the manager dialog's book, passing its database id (getId, not
 * getBookId) as a one-element long array under the book_list extra.
 */
package com.belderix.iydbookshelf.activity;

import android.content.Intent;
import android.view.View;

class SortShelfLaunchListener implements View.OnClickListener {

    final SortShelfActivity activity;

    SortShelfLaunchListener(SortShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long[] ids = new long[]{activity.bookManagerDialog.getBook().getId()};
        Intent intent = new Intent(activity, SortShelfActivity.class);
        intent.putExtra("book_list", ids);
        activity.startActivity(intent);
    }
}
