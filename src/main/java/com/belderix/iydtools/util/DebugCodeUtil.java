package com.belderix.iydtools.util;

import com.belderix.iydtools.utils.Logger;

/**
 * Debug codes typed into the search box: "4938401" turns debug logging on, "4938400" off.
 */
public class DebugCodeUtil {

    /**
     * True when the code was one of these.
     */
    public static boolean handle(String code) {
        if ("4938401".equals(code)) {
            Logger.setDebug(true);
            return true;
        }
        if ("4938400".equals(code)) {
            Logger.setDebug(false);
            return true;
        }
        return false;
    }
}
