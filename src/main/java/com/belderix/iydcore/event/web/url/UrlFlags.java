package com.belderix.iydcore.event.web.url;

/**
 * Marks a page URL can carry for the web view.
 */
public class UrlFlags {
    /**
     * A URL carrying this mark is loaded again even when it is the page already shown.
     */
    public static final String ALWAYS_RELOAD_MARK = "always_reload=1";
}
