package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.book.CollectBookStatusEvent;

import org.json.JSONObject;

/**
 * JS set_collect_status: asks whether the book bookId is on the shelf; the answer goes to the
 * page's jsFunc on this page.
 */
class SetCollectStatusTask implements Runnable {
    final JsRouter owner;
    final IydWebView webView;
    final JSONObject data;

    SetCollectStatusTask(JsRouter owner, IydWebView webView, JSONObject data) {
        this.owner = owner;
        this.webView = webView;
        this.data = data;
    }

    @Override
    public void run() {
        webView.mEvent.post(new CollectBookStatusEvent(data.optString("bookId"), data.optString("jsFunc"),
                webView.getUrl()));
    }
}
