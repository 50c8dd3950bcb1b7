/*
 * Reports failure to the page by calling callbackToJs with the stored callback id and the result
 * notfound, which reaches JavaScript as a quoted, escaped string.
 */
package com.belderix.iydcore.webview;

class    NotFoundCallbackRunnable    implements Runnable {
    final JsRouter owner;
    final IydWebView    webView;
    final String    callbackId;
    NotFoundCallbackRunnable(JsRouter owner,IydWebView    webView,String    callbackId) {
        this.owner  =   owner;
        this.webView    =   webView;
        this.callbackId =   callbackId;
    }
    @Override
    public void run() {
        webView.callbackToJs(callbackId, "notfound", false);
    }
}
