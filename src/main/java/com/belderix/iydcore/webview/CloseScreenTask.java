package com.belderix.iydcore.webview;

import android.app.Activity;
import android.content.Intent;

/**
 * JS close_screen / close_popup_window_webview: closes the page's screen, telling the screen that
 * opened it whether to reload its own page.
 */
class CloseScreenTask implements Runnable {
    final JsRouter owner;
    final boolean refreshParent;
    final IydWebView webView;

    CloseScreenTask(JsRouter owner, boolean refreshParent, IydWebView webView) {
        this.owner = owner;
        this.refreshParent = refreshParent;
        this.webView = webView;
    }

    @Override
    public void run() {
        Activity activity = (Activity) webView.getContext();
        Intent data = new Intent();
        data.putExtra("isRefreshParentScreen", refreshParent);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
