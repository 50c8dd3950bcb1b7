package com.belderix.iydbookshelf.dialog;

import android.view.View;

/**
 * "Change cover" of the book info: asks for a picture to take the cover's place.
 */
class BookInfoCoverListener implements View.OnClickListener {

    final BookInfoDialog dialog;

    BookInfoCoverListener(BookInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.sendCoverChangeEvent(v);
    }
}
