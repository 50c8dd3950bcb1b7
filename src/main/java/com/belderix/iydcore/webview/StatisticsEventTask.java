/*
 * When run, builds a BookRequestEvent for the book named in params and posts it on the web view's
 * event bus. The payload is JSON marking the request as opened from a web page, with the page URL
 * and referrer. Any exception while building the payload is printed, and the event is then not
 * posted.
 */
package com.belderix.iydcore.webview;

import android.util.Log;

import com.belderix.iydcore.event.book.BookRequestEvent;
import com.belderix.iydcore.event.callback.CallbackEvent;

import org.json.JSONObject;

class StatisticsEventTask implements Runnable {
    final JsRouter statsHelper;
    final JSONObject params;
    final IydWebView webView;
    final String referrer;
    final JSONObject extraParams;

    StatisticsEventTask(final JsRouter statsHelper, final JSONObject params, final IydWebView webView, String referrer, final JSONObject extraParams) {
        this.statsHelper = statsHelper;
        this.params = params;
        this.webView = webView;
        this.referrer = referrer;
        this.extraParams = extraParams;
    }

    @Override
    public void run() {
        try {
            // optString gives "" when bookId is absent, so the event is still posted in that case.
            String bookId = params.optString("bookId");
            // The source is the class name of the web view's Context, and the target is the
            // CallbackEvent class name.
            String fromFragment = webView.getContext().getClass().getName();
            String inFragment = CallbackEvent.class.getName();
            JSONObject json = new JSONObject();
            json.putOpt("openWeb", true);
            json.putOpt("url", webView.getUrl());
            json.putOpt("ref", referrer);
            // Extra parameters are combined through the router's mergeParams. Its result replaces
            // the base payload holding openWeb, url and ref.
            if (extraParams != null) {
                json = statsHelper.mergeParams(extraParams, json);
                Log.i("WebStat9", "123keyrec_by=" + extraParams.toString());
            }
            BookRequestEvent eb = new BookRequestEvent(bookId, fromFragment, inFragment, json.toString());
            webView.mEvent.post(eb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
