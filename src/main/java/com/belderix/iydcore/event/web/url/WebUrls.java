package com.belderix.iydcore.event.web.url;

import com.belderix.iydtools.net.ApiUrls;

/**
 * Pages of the main screen's web tabs.
 */
public class WebUrls {
    /**
     * The "mine" tab: account, balance and the user's lists.
     */
    public static final String MINE_URL = ApiUrls.BASE_URL + "/mobile/webview/mine?v=6";
}
