/*
 * Turns a JSON request into an OpenPopWebviewEvent posted on the web view's event bus. It reads
 * url and postData from the request, and when replacementParams are given, the JsRouter appends
 * them to the URL. The event then carries the activity class, the final URL, the web view's
 * current URL, the post data and the tag.
 */
package com.belderix.iydcore.webview;

import android.util.Log;

import com.belderix.iydcore.event.web.OpenPopWebviewEvent;

import org.json.JSONObject;

class PostUrlRunnable implements Runnable {
    final JsRouter owner;
    final JSONObject    request;
    final IydWebView    webView;
    final String    tag;
    final JSONObject replacementParams;
    PostUrlRunnable(JsRouter owner,JSONObject request, JSONObject    replacementParams,    IydWebView    webView,
                    String tag) {
        this.owner  =   owner;
        this.request = request;
        this.replacementParams = replacementParams;
        this.webView = webView;
        this.tag    =   tag;
    }
    @Override
    public void run() {
        String url = request.optString("url");
        // With null replacementParams, the URL is used exactly as given in the request.
        if (replacementParams != null) {
            url = owner.appendToUrl(replacementParams, url);
        }
        Log.i("UrlTrace", "url6="+ url);

        String postData = request.optString("postData");
        OpenPopWebviewEvent event = new OpenPopWebviewEvent(webView.getActivityClass(), url, webView.getUrl(), postData, tag);
        webView.mEvent.post(event);
    }
}
