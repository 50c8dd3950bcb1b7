package com.belderix.iydcore.pop;

import android.view.View;

/**
 * Ensure button of the book bag dialog; what it does depends on the dialog's model.
 */
class BagEnsureClickListener implements View.OnClickListener {
    final BookBagDialog dialog;

    BagEnsureClickListener(BookBagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onEnsure();
    }
}
