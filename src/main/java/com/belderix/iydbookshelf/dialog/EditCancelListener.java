package com.belderix.iydbookshelf.dialog;

import android.view.View;

/**
 * The cancel button of an edit dialog: it closes the dialog and changes nothing.
 */
class EditCancelListener implements View.OnClickListener {

    final IydEditDialog dialog;

    EditCancelListener(IydEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
