package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.share.BindPlatformEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS binding_platform: binds the share platform type to the user; the answer goes to the page's jsFunc on this page.
 */
class BindingPlatformTask implements Runnable {
    final JsRouter owner;
    final JSONObject data;
    final IydWebView webView;

    BindingPlatformTask(JsRouter owner, JSONObject data, IydWebView webView) {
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
        webView.mEvent.post(new BindPlatformEvent(webView.getActivityClass(), data.optString("type"), transferData.toString()));
    }
}
