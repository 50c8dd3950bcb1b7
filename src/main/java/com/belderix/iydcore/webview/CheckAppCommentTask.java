package com.belderix.iydcore.webview;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * JS check_is_support_app_comment: tells the page's jsFunc that this app supports writing comments in the app.
 */
class CheckAppCommentTask implements Runnable {
    final JsRouter owner;
    final JSONObject data;
    final IydWebView webView;

    CheckAppCommentTask(JsRouter owner, JSONObject data, IydWebView webView) {
        this.owner = owner;
        this.data = data;
        this.webView = webView;
    }

    @Override
    public void run() {
        String jsFunc = data == null ? null : data.optString("jsFunc");
        if (TextUtils.isEmpty(jsFunc)) {
            return;
        }
        webView.loadUrl("javascript:" + jsFunc + "(true)");
    }
}
