package com.belderix.iydbookshelf.dialog;

import android.view.View;

/**
 * OK of the confirm sheet: its listener acts (and closes the sheet when it is done with it); a
 * sheet without a listener just closes.
 */
class ConfirmEnsureListener implements View.OnClickListener {

    final BookShelfConfirmDialog dialog;

    ConfirmEnsureListener(BookShelfConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onConfirm();
        } else {
            dialog.dismiss();
        }
    }
}
