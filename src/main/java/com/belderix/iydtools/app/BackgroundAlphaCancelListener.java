package com.belderix.iydtools.app;

import android.content.DialogInterface;

/**
 * A reader's question declined with back or a tap outside: the reader stays, and its screen is
 * dimmed again (mode 1) or shown plain (mode 0) as it was before the question dimmed it.
 */
public class BackgroundAlphaCancelListener implements DialogInterface.OnCancelListener {
    final IydBaseActivity activity;
    final int mode;

    public BackgroundAlphaCancelListener(IydBaseActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.backgroundAlpha(mode);
    }
}
