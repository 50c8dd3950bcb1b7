/*
 * Forwards a click to the dialog's confirmClickListener when one has been set; if none is set, the
 * click does nothing.
 */
package com.belderix.iyduser;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {

    final EditTextDalog dialog;

    DialogConfirmClickListener(EditTextDalog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.confirmClickListener != null)
            dialog.confirmClickListener.onClick(view);
    }
}
