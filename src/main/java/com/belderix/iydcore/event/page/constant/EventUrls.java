package com.belderix.iydcore.event.page.constant;

/**
 * Paths that tell a web page apart by its URL.
 */
public class EventUrls {
    /**
     * The account page (ApiUrls.ACCOUNT_SETTING_INFO_URL): reloaded after a login or a change of
     * the user's data.
     */
    public static final String ACCOUNT_PAGE_URL = "/mobile/reader/bs/account/info/setting";
}
