package com.belderix.iydcore.purchase;

import android.content.Context;

import com.belderix.iydtools.utils.DeviceUtil;

/**
 * Decides whether the reader's purchase settings apply on this device.
 */
public class BuyHelper {

    /**
     * The custom edition sells nothing, so its readers skip the purchase data.
     */
    public static boolean shouldSkip(Context context) {
        return DeviceUtil.isCustomEdition(context);
    }
}
