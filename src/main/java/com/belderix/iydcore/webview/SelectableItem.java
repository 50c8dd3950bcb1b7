package com.belderix.iydcore.webview;

/**
 * A tab of a web page's tab bar (or a channel of the main screen): its page, as a local file
 * and on the server, and whether it is the chosen one.
 */
public class SelectableItem {
    public String tabName;
    public String localUrl;
    public String serverUrl;
    public boolean selected;
    public int orderNum;
}
