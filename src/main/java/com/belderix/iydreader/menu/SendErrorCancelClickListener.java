package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Closes the error report without sending it.
 */
class SendErrorCancelClickListener implements View.OnClickListener {
    final SendErrorFragment fragment;

    SendErrorCancelClickListener(SendErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
