package com.belderix.iydcore.webview;

/**
 * JS check_is_support_knowledge_app_comment: tells the page's jsFunc that this app supports commenting on a knowledge item in the app.
 */
class KnowledgeCommentTask implements Runnable {
    final JsRouter owner;
    final IydWebView webView;
    final String jsFunc;

    KnowledgeCommentTask(JsRouter owner, IydWebView webView, String jsFunc) {
        this.owner = owner;
        this.webView = webView;
        this.jsFunc = jsFunc;
    }

    @Override
    public void run() {
        webView.loadUrl("javascript:" + jsFunc + "(true)");
    }
}
