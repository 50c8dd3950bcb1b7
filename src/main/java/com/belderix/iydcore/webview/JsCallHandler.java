package com.belderix.iydcore.webview;

/**
 * Handler of the calls a page makes through window.iydbridge.
 */
interface JsCallHandler {

    /**
     * Handles the JSON of a getjscall; false leaves the call to the default handler.
     */
    boolean handleJsCall(IydWebView webview, String json);

    /**
     * Takes the content of the page's position meta tag.
     */
    String onPosition(String position);
}
