package com.belderix.iydcore.webview;

import com.belderix.iydtools.pull.PullToRefreshBase;

/**
 * Pulling a PullToRefreshWebView down loads its page again.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener {
    final PullToRefreshWebView refreshView;

    RefreshListener(PullToRefreshWebView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void onRefresh() {
        if (refreshView.webView != null) {
            refreshView.webView.reload();
        }
    }
}
