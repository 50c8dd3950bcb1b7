package com.belderix.iydcore.webview;

/**
 * Told when the boys' channel tab is chosen.
 */
public interface BoyTabListener {

    void onTabSelected();
}
