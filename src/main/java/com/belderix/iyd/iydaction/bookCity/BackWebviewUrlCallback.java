package com.belderix.iyd.iydaction.bookCity;

import android.text.TextUtils;

import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.net.NetCallback;

import org.json.JSONObject;

import okhttp3.Response;

/**
 * Answer of the task-delivery request: the url it names ({"url": ...}) is opened in a web view
 * over the page that asked for it.
 */
class BackWebviewUrlCallback extends NetCallback {
    final GetBackWebviewUrlAction action;

    BackWebviewUrlCallback(GetBackWebviewUrlAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        String url = null;
        try {
            url = new JSONObject(body).optString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        action.printLog("back webview url=" + url);
        if (!TextUtils.isEmpty(url)) {
            action.mEventBus.post(new OpenSkinPageEvent(CustomWebviewActivity.class, url, "back_webview"));
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        action.printLog("back webview url failed: " + statusCode + " " + message);
    }
}
