package com.belderix.iydcore.webview;

/**
 * Told when a web page has finished loading.
 */
public interface PageFinishListener {

    void onPageLoaded();
}
