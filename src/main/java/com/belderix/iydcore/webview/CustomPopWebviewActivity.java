package com.belderix.iydcore.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.belderix.iydcore.event.web.JsCallbackEvent;
import com.belderix.iydcore.event.web.LoadJsEvent;
import com.belderix.iydtools.app.IydBaseActivity;

/**
 * The pop-up web view (JS view_to popup_window_webview): shows url over the page that opened it
 * (parentUrl), posting postData when there is any. The pop-up's page closes it with
 * close_popup_window_webview, and may reload or script its parent page. Answers to its own
 * calls come to it as to a full-screen page.
 */
public class CustomPopWebviewActivity extends IydBaseActivity {

    IydWebViewParentLayout parentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAutoRef(false);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        parentLayout = new IydWebViewParentLayout(this);
        setContentView(parentLayout);
        IydWebView webView = parentLayout.getIydWebView();
        webView.setmParentUrl(intent.getStringExtra("parentUrl"));
        String postData = intent.getStringExtra("postData");
        if (TextUtils.isEmpty(postData)) {
            parentLayout.loadUrl(url);
        } else {
            webView.postUrl(url, Base64.encode(postData.getBytes(), Base64.DEFAULT));
        }
    }

    /** Answers to the pop-up page's own calls, as the full-screen web view gets them. */
    public void onEventMainThread(LoadJsEvent event) {
        IydWebView webView = parentLayout == null ? null : parentLayout.getIydWebView();
        if (webView != null && event.url != null && event.url.equals(webView.getUrl())) {
            webView.loadUrl("javascript:" + event.script);
        }
    }

    public void onEventMainThread(JsCallbackEvent event) {
        IydWebView webView = parentLayout == null ? null : parentLayout.getIydWebView();
        if (webView != null && event.url != null && event.url.equals(webView.getUrl())) {
            if (event.script != null) {
                webView.loadUrl("javascript:" + event.script);
            } else {
                webView.callbackToJs(event.funcName, event.data, event.needQuote);
            }
        }
    }

    @Override
    public void onBackPressed() {
        IydWebView webView = parentLayout == null ? null : parentLayout.getIydWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
