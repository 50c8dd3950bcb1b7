/*
 * Steps the given web view back one history entry, and does nothing when the view is null or has
 * no back history.
 */
package com.belderix.iydcore.webview;

class GoBackRunnable implements Runnable {
    final JsRouter owner;
    final IydWebView    webView;
    GoBackRunnable(JsRouter owner,IydWebView webView) {
        this.owner  =   owner;
        this.webView    =   webView;
    }
    @Override
    public void run() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }
}
