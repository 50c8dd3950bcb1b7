/*
 * Answers a page call with a failed callreturn that carries the string notfound for the stored
 * callback id; run uses only the web view and the id.
 */
package com.belderix.iydcore.webview;

class NotFoundReturnRunnable implements Runnable {
    final JsRouter owner;
    final IydWebView    webView;
    final String    callbackId;
    NotFoundReturnRunnable(JsRouter owner, IydWebView webView, String callbackId) {
        this.owner  =   owner;
        this.webView    =   webView;
        this.callbackId =   callbackId;
    }
    @Override
    public void run() {
        webView.callbackToJs(callbackId, "notfound", false);
    }
}
