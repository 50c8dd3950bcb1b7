package com.belderix.iydcartoonreader;

import android.content.DialogInterface;

/**
 * The shelf question declined with back or a tap outside: the comic stays, dimmed again only if it
 * was before the question (the menu's night switch dims it the same way).
 */
class PayDialogCancelListener implements DialogInterface.OnCancelListener {
    final IydCartoonReaderActivity activity;
    final boolean dimmed;

    PayDialogCancelListener(IydCartoonReaderActivity activity, boolean dimmed) {
        this.activity = activity;
        this.dimmed = dimmed;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.backgroundAlpha(dimmed ? 1 : 0);
    }
}
