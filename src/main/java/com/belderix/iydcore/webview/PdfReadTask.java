package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.bookcity.PdfOpenEvent;

import org.json.JSONObject;

/**
 * JS pdf_read: opens the PDF book bookId, downloading it first when it is not on the device
 * (status "preview" or "download" says which copy the page asks for).
 */
class PdfReadTask implements Runnable {
    final JsRouter owner;
    final JSONObject data;
    final IydWebView webView;

    PdfReadTask(JsRouter owner, JSONObject data, IydWebView webView) {
        this.owner = owner;
        this.data = data;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.mEvent.post(new PdfOpenEvent(webView.getActivityClass(), data.optString("bookId"),
                data.optString("status")));
    }
}
