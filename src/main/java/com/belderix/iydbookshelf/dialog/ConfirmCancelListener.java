package com.belderix.iydbookshelf.dialog;

import android.view.View;

/**
 * Cancel of the confirm sheet: it closes and its listener hears of it.
 */
class ConfirmCancelListener implements View.OnClickListener {

    final BookShelfConfirmDialog dialog;

    ConfirmCancelListener(BookShelfConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onCancel();
        }
    }
}
