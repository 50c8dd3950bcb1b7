/*
 * Click handler that only dismisses the given dialog, so the button it is attached to simply
 * closes it.
 */
package com.belderix.iyduser;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

    final EditTextDalog dialog;

    DialogCancelClickListener(EditTextDalog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
