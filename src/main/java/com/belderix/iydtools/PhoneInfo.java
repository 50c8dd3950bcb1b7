package com.belderix.iydtools;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/**
 * Phone and SIM identifiers for the debug info screen. Each returns "" when the value cannot be
 * read: no SIM in that slot, no permission, or a system that no longer hands it to apps.
 */
public class PhoneInfo {

    public static String getImei(Context context) {
        try {
            return text(telephony(context).getImei());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            return text(telephony(context).getSubscriberId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getSimSerial(Context context) {
        try {
            return text(telephony(context).getSimSerialNumber());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The IMSI of the SIM in the given slot (0 or 1).
     */
    public static String getSlotImsi(Context context, int slot) {
        try {
            TelephonyManager manager = slotTelephony(context, slot);
            return manager == null ? "" : text(manager.getSubscriberId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getSlotSimSerial(Context context, int slot) {
        try {
            TelephonyManager manager = slotTelephony(context, slot);
            return manager == null ? "" : text(manager.getSimSerialNumber());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static TelephonyManager slotTelephony(Context context, int slot) {
        SubscriptionManager subscriptions = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        SubscriptionInfo info = subscriptions == null ? null : subscriptions.getActiveSubscriptionInfoForSimSlotIndex(slot);
        return info == null ? null : telephony(context).createForSubscriptionId(info.getSubscriptionId());
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
