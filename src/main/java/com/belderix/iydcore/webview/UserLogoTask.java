package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.image.CoverChangeEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS updateUserLogo (once the camera may be used): opens the picture picker for a new user logo.
 * The page's url goes along, so the new logo can be handed back to this page.
 */
class UserLogoTask implements Runnable {
    final JsRouter owner;
    final IydWebView webView;

    UserLogoTask(JsRouter owner, IydWebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void run() {
        JSONObject transferData = new JSONObject();
        try {
            transferData.put("tag", "updateUserLogo");
            transferData.put("url", webView.getUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.mEvent.post(new CoverChangeEvent(webView.getActivityClass(), transferData.toString(), 0));
    }
}
