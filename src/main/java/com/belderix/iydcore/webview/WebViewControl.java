package com.belderix.iydcore.webview;

/**
 * Lets the screen that hosts an IydWebView follow its loads and take over going back.
 */
interface WebViewControl {

    void loadUrl(String url);

    void reload();

    /**
     * True when the host has handled going back itself, so the web view stays on its page.
     */
    boolean goBack();
}
