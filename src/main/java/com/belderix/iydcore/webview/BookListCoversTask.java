package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.image.CoverChangeEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS change_booklist_covers (for the user's own book list): opens the picture picker for the
 * cover of the book list bookListId.
 */
class BookListCoversTask implements Runnable {
    final JsRouter owner;
    final IydWebView webView;
    final String bookListId;

    BookListCoversTask(JsRouter owner, IydWebView webView, String bookListId) {
        this.owner = owner;
        this.webView = webView;
        this.bookListId = bookListId;
    }

    @Override
    public void run() {
        JSONObject transferData = new JSONObject();
        try {
            transferData.put("tag", "change_booklist_covers");
            transferData.put("bookListId", bookListId);
            transferData.put("url", webView.getUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.mEvent.post(new CoverChangeEvent(webView.getActivityClass(), transferData.toString(), 0));
    }
}
