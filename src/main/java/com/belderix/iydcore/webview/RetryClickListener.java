package com.belderix.iydcore.webview;

import android.view.View;

/**
 * A tap on the error page of IydWebViewParentLayout loads the page again.
 */
class RetryClickListener implements View.OnClickListener {
    final IydWebViewParentLayout parentLayout;

    RetryClickListener(IydWebViewParentLayout parentLayout) {
        this.parentLayout = parentLayout;
    }

    @Override
    public void onClick(View v) {
        parentLayout.handler.sendEmptyMessage(MainHandler.HIDE_ERROR);
        parentLayout.reload();
    }
}
