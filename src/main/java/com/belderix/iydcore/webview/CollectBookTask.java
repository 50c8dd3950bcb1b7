package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.book.CollectBookEvent;

import org.json.JSONObject;

/**
 * JS collect_book / cmread_collect_book: puts the book bookId on the shelf (a China Mobile book
 * with its jidiBookId).
 */
class CollectBookTask implements Runnable {
    final JsRouter owner;
    final JSONObject data;
    final IydWebView webView;

    CollectBookTask(JsRouter owner, JSONObject data, IydWebView webView) {
        this.owner = owner;
        this.data = data;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.mEvent.post(new CollectBookEvent(data.optString("bookId"), data.optString("jidiBookId"),
                data.optString("source"), data.optString("bookType"), data.optInt("extraInt")));
    }
}
