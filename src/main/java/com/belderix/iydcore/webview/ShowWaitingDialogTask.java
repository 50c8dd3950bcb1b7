package com.belderix.iydcore.webview;

import android.text.TextUtils;

import com.belderix.iydcore.R;
import com.belderix.iydtools.app.IydBaseActivity;

import org.json.JSONObject;

/**
 * JS show_waitting_dialog: shows the screen's loading dialog with the page's message (msg), or
 * the common waiting text.
 */
class ShowWaitingDialogTask implements Runnable {
    final JsRouter owner;
    final JSONObject data;
    final IydWebView webView;

    ShowWaitingDialogTask(JsRouter owner, JSONObject data, IydWebView webView) {
        this.owner = owner;
        this.data = data;
        this.webView = webView;
    }

    @Override
    public void run() {
        IydBaseActivity activity = (IydBaseActivity) webView.getContext();
        String msg = data == null ? null : data.optString("msg");
        if (TextUtils.isEmpty(msg)) {
            msg = activity.getString(R.string.str_common_loading_wait);
        }
        activity.showLoadingDialog(msg, true);
    }
}
