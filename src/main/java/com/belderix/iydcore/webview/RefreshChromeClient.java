package com.belderix.iydcore.webview;

import android.webkit.WebView;

/**
 * Ends the pull-to-refresh of a PullToRefreshWebView once its page has fully loaded.
 */
class RefreshChromeClient extends BaseWebChromeClient {
    final PullToRefreshWebView refreshView;

    RefreshChromeClient(PullToRefreshWebView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            refreshView.onRefreshComplete();
        }
    }
}
