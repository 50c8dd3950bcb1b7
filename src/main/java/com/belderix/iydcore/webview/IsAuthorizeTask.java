package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.share.CheckAuthorizeEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS is_authorize: asks whether the user has authorized the share platform type; the answer goes to the page's jsFunc on this page.
 */
class IsAuthorizeTask implements Runnable {
    final JsRouter owner;
    final JSONObject data;
    final IydWebView webView;

    IsAuthorizeTask(JsRouter owner, JSONObject data, IydWebView webView) {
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
        webView.mEvent.post(new CheckAuthorizeEvent(webView.getActivityClass(), data.optString("type"), transferData.toString()));
    }
}
