package com.belderix.iydcore.webview;

import com.belderix.iydtools.app.IydBaseActivity;

import org.json.JSONObject;

/**
 * JS dismiss_waitting_dialog: closes the screen's loading dialog.
 */
class DismissWaitingDialogTask implements Runnable {
    final JsRouter owner;
    final JSONObject data;
    final IydWebView webView;

    DismissWaitingDialogTask(JsRouter owner, JSONObject data, IydWebView webView) {
        this.owner = owner;
        this.data = data;
        this.webView = webView;
    }

    @Override
    public void run() {
        ((IydBaseActivity) webView.getContext()).dismissLoadingDialog();
    }
}
