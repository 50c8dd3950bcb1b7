package com.belderix.iydcore.webview;

/**
 * The handler a new IydWebView starts with: it handles nothing itself, so every call goes on to
 * the JsRouter.
 */
class DefaultJsCallHandler implements JsCallHandler {

    @Override
    public boolean handleJsCall(IydWebView webview, String json) {
        return false;
    }

    @Override
    public String onPosition(String position) {
        return position;
    }
}
