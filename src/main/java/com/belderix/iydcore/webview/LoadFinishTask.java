package com.belderix.iydcore.webview;

/**
 * JS load_finish: the page reports that its content is ready.
 */
class LoadFinishTask implements Runnable {
    final JsRouter owner;
    final IydWebView webView;

    LoadFinishTask(JsRouter owner, IydWebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.notifyLoadFinish();
    }
}
