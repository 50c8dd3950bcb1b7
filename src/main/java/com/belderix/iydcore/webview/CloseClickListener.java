/*
 * Finishes the activity that hosts the parent layout's web view when clicked.
 */
package com.belderix.iydcore.webview;

import android.app.Activity;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final IydWebViewParentLayout parentLayout;

    CloseClickListener(final IydWebViewParentLayout parentLayout) {
        this.parentLayout = parentLayout;
    }

    /**
     * The cast requires the web view's Context to be an Activity, or a ClassCastException is
     * thrown.
     */
    @Override
    public void onClick(View v) {
        ((Activity) parentLayout.webView.getContext()).finish();
    }
}
