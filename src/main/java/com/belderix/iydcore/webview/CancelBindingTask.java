package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.share.CancelBindPlatformEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS cancel_binding: cancels the user's binding of the share platform type; the answer goes to the page's jsFunc on this page.
 */
class CancelBindingTask implements Runnable {
    final JsRouter owner;
    final JSONObject data;
    final IydWebView webView;

    CancelBindingTask(JsRouter owner, IydWebView webView, JSONObject data) {
        this.owner = owner;
        this.data = data;
        this.webView = webView;
    }

    @Override
    public void run() {
        JSONObject transferData = new JSONObject();
        try {
            transferData.put("jsFunc", data.optString("jsFunc"));
            transferData.put("url", webView.getUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.mEvent.post(new CancelBindPlatformEvent(webView.getActivityClass(), data.optString("type"), transferData.toString()));
    }
}
