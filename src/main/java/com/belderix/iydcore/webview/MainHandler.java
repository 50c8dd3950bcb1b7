package com.belderix.iydcore.webview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Shows and hides the error page of IydWebViewParentLayout on the main thread.
 */
class MainHandler extends Handler {
    static final int SHOW_ERROR = 0;
    static final int HIDE_ERROR = 1;

    final IydWebViewParentLayout parentLayout;

    MainHandler(IydWebViewParentLayout parentLayout, Looper looper) {
        super(looper);
        this.parentLayout = parentLayout;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_ERROR:
                parentLayout.errorView.setVisibility(View.VISIBLE);
                parentLayout.progressBar.setVisibility(View.GONE);
                parentLayout.setShowLoadingView(false);
                break;
            case HIDE_ERROR:
                parentLayout.errorView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
