package com.belderix.iydcore.webview;

/**
 * Told when the girls' channel tab is chosen.
 */
public interface GirlTabListener {

    void onTabSelected();
}
