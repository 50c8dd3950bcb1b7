package com.belderix.iydcore.webview;

/**
 * Told which tab of the web page's tab bar was chosen.
 */
public interface TabClickListener {

    void onTabClick(int index);
}
