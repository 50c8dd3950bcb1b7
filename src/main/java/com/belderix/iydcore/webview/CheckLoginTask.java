package com.belderix.iydcore.webview;

import android.text.TextUtils;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

/**
 * JS check_is_login: answers the page's jsFunc with whether a user is logged in.
 */
class CheckLoginTask implements Runnable {
    final JsRouter owner;
    final String jsFunc;
    final IydWebView webView;

    CheckLoginTask(JsRouter owner, String jsFunc, IydWebView webView) {
        this.owner = owner;
        this.jsFunc = jsFunc;
        this.webView = webView;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(jsFunc)) {
            return;
        }
        boolean isLogin = PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false);
        webView.loadUrl("javascript:" + jsFunc + "(" + isLogin + ")");
    }
}
