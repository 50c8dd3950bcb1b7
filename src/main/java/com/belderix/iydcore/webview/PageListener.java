package com.belderix.iydcore.webview;

/**
 * Told when the web page is loaded again (retry or pull to refresh).
 */
public interface PageListener {

    void reload();
}
