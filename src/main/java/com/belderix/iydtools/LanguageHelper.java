package com.belderix.iydtools;

import java.util.Locale;

/**
 * The user's language for web requests.
 */
public class LanguageHelper {

    /**
     * The default locale as an Accept-Language value, e.g. "zh-CN".
     */
    public static String getAcceptLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
