package com.belderix.iydcore.webview;

import org.json.JSONArray;

/**
 * JS set_jifenqiang_software_status: hands the offer wall's apps with their state (installed,
 * downloaded or not downloaded) to the page's jsFunc.
 */
class JfqSoftwareStatusTask implements Runnable {
    final JsRouter owner;
    final IydWebView webView;
    final String jsFunc;
    final JSONArray statusArray;

    JfqSoftwareStatusTask(JsRouter owner, IydWebView webView, String jsFunc, JSONArray statusArray) {
        this.owner = owner;
        this.webView = webView;
        this.jsFunc = jsFunc;
        this.statusArray = statusArray;
    }

    @Override
    public void run() {
        webView.loadUrl("javascript:" + jsFunc + "(" + statusArray.toString() + ")");
    }
}
