package com.belderix.iydcore.text;

import android.text.TextUtils;

/**
 * Price units of the pay list.
 */
public class UnitUtils {

    /**
     * Currency signs such as "¥" or "$" go before the amount; word units such as "元" go after it.
     */
    public static boolean isPrefixUnit(String unit) {
        return !TextUtils.isEmpty(unit) && Character.getType(unit.charAt(0)) == Character.CURRENCY_SYMBOL;
    }
}
