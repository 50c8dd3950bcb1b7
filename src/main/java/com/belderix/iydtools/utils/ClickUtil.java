package com.belderix.iydtools.utils;

/**
 * Tap filter under another name; see ClickUtils.
 */
public class ClickUtil {

    public static boolean isFastClick() {
        return ClickUtils.isFastClick();
    }
}
