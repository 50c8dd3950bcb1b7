package com.belderix.iydcore.webview;

/**
 * JS check_is_support_knowledge_app_share: tells the page's jsFunc that this app supports sharing a knowledge item from the app.
 */
class KnowledgeShareTask implements Runnable {
    final JsRouter owner;
    final IydWebView webView;
    final String jsFunc;

    KnowledgeShareTask(JsRouter owner, IydWebView webView, String jsFunc) {
        this.owner = owner;
        this.webView = webView;
        this.jsFunc = jsFunc;
    }

    @Override
    public void run() {
        webView.loadUrl("javascript:" + jsFunc + "(true)");
    }
}
