package com.belderix.iydtools.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;

import java.util.List;

/**
 * What kind of device the app runs on. Key devices (a phone keypad, a D-pad, a TV or no touch
 * screen) get a reduced, focus-driven UI: list item clicks instead of row buttons, no guides,
 * ads, sharing or extra tabs. Touch devices get the full UI.
 */
public class DeviceUtil {

    public static boolean isKeyboardDevice(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.keyboard == Configuration.KEYBOARD_12KEY
                || config.navigation == Configuration.NAVIGATION_DPAD
                || config.touchscreen == Configuration.TOUCHSCREEN_NOTOUCH
                || isTvDevice(context);
    }

    public static boolean isTvDevice(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLowEndDevice(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }

    /**
     * True while this app's process is the one the user is looking at.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isTvBox(Context context) {
        return isTvDevice(context);
    }

    // Key input: focus moves with keys and lists take item clicks.

    public static boolean hasKeyboard(Context context) {
        return isKeyboardDevice(context);
    }

    public static boolean isKeyDevice(Context context) {
        return isKeyboardDevice(context);
    }

    public static boolean isHardwareKeyDevice(Context context) {
        return isKeyboardDevice(context);
    }

    public static boolean isDpadDevice(Context context) {
        return isKeyboardDevice(context);
    }

    public static boolean hasKeyNavigation(Context context) {
        return isKeyboardDevice(context);
    }

    public static boolean isKeyboardChannel(Context context) {
        return isKeyboardDevice(context);
    }

    public static boolean supportsItemClick(Context context) {
        return isKeyboardDevice(context);
    }

    public static boolean isItemClickMode(Context context) {
        return isKeyboardDevice(context);
    }

    // Reduced UI on key devices.

    public static boolean isRestrictedDevice(Context context) {
        return isKeyboardDevice(context);
    }

    public static boolean isLimitedDevice(Context context) {
        return isKeyboardDevice(context);
    }

    public static boolean isLimitedMode(Context context) {
        return isKeyboardDevice(context);
    }

    public static boolean isLiteMode(Context context) {
        return isKeyboardDevice(context);
    }

    public static boolean isSimpleMode(Context context) {
        return isKeyboardDevice(context);
    }

    public static boolean isCustomEdition(Context context) {
        return isKeyboardDevice(context);
    }

    public static boolean isCatalogOnly(Context context) {
        return isKeyboardDevice(context);
    }

    public static boolean shouldHideFriends(Context context) {
        return isKeyboardDevice(context);
    }

    // Full UI on touch devices.

    public static boolean isTouchDevice(Context context) {
        return !isKeyboardDevice(context);
    }

    public static boolean isTouchMode(Context context) {
        return !isKeyboardDevice(context);
    }

    public static boolean isFullMode(Context context) {
        return !isKeyboardDevice(context);
    }

    public static boolean supportsViewClick(Context context) {
        return !isKeyboardDevice(context);
    }

    public static boolean isInlineClickMode(Context context) {
        return !isKeyboardDevice(context);
    }

    public static boolean isAvailable(Context context) {
        return !isKeyboardDevice(context);
    }

    public static boolean canShowGuide(Context context) {
        return !isKeyboardDevice(context);
    }

    public static boolean isAdEnabled(Context context) {
        return !isKeyboardDevice(context);
    }

    public static boolean isAmuseSupported(Context context) {
        return !isKeyboardDevice(context);
    }

    public static boolean isTabSyncEnabled(Context context) {
        return !isKeyboardDevice(context);
    }
}
