/*
 * Pull-to-refresh handler: it tracks a "pull_reload" event, reloads the web view, then asks the
 * page listener, if set, to reload too. CustomWebChromeClient clears the refresh indicator when
 * progress reaches 100.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydtools.pull.PullToRefreshBase;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final IydWebViewFragment fragment;

    PullRefreshListener(final IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        EventTracker.track(fragment.fragmentTag + "pull_reload", fragment.fragmentTag);
        // getUrl runs before the null check below, so webView must already be set when a refresh
        // arrives.
        Logger.i("IydWebViewFragment", "mPullToRefreshWebView reload url=" + fragment.webView.getUrl());
        if (fragment.webView != null)
            fragment.webView.reload();
        if (fragment.pageListener != null)
            fragment.pageListener.reload();
    }
}
