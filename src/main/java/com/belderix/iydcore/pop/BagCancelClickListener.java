package com.belderix.iydcore.pop;

import android.view.View;

/**
 * Cancel button of the book bag dialog: closes it and leaves the reader as it is.
 */
class BagCancelClickListener implements View.OnClickListener {
    final BookBagDialog dialog;

    BagCancelClickListener(BookBagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
