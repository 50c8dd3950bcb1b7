package com.belderix.iydtools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * The distribution facts of this build: channel, app id, source, product, package and version.
 * The application sets them at start; requests, pay parameters and the push tag read them.
 */
public class ChannelUtils {

    private static Context appContext;

    private static String channel = "";

    private static String appId = "";

    /**
     * Where the build is distributed, e.g. "store"; sent as the channel type.
     */
    private static String source = "";

    static String productName = "";

    static String versionCode = "";

    static String versionName = "";

    private static String packageName = "";

    public static void setChannel(String value) {
        channel = value;
    }

    public static void setAppId(String value) {
        appId = value;
    }

    public static void setSource(String value) {
        source = value;
    }

    public static void setProductName(String value) {
        productName = value;
    }

    public static void setVersionCode(String value) {
        versionCode = value;
    }

    public static void setVersionName(String value) {
        versionName = value;
    }

    public static void setPackageName(String value) {
        packageName = value;
    }

    public static String getChannel(Context context) {
        return channel;
    }

    public static String getAppId(Context context) {
        return appId;
    }

    public static String getChannelId(Context context) {
        return channel;
    }

    public static String getChannelType(Context context) {
        return source;
    }

    /**
     * The package name of this build; the file provider's authority starts with it.
     */
    public static String getPackageName() {
        return packageName;
    }

    public static String getAppPackageName() {
        return packageName;
    }

    public static String getApplicationId() {
        return packageName;
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    /**
     * Keeps the application context for refresh.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Reads the version name and code of the installed package again (a service can outlive an
     * update).
     */
    public static void refresh() {
        if (appContext == null) {
            return;
        }
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            if (!TextUtils.isEmpty(info.versionName)) {
                versionName = info.versionName;
                versionCode = String.valueOf(info.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e);
        }
    }

    /**
     * Takes the package name from the context when the application set none.
     */
    public static void update(Context context) {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
    }
}
