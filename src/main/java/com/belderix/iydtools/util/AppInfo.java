package com.belderix.iydtools.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belderix.iydtools.utils.ChannelUtils;

/**
 * Facts about the installed app and the connection, for the debug info screen.
 */
public class AppInfo {

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getChannelNum(Context context) {
        return ChannelUtils.getChannel(context);
    }

    public static String getChannelType(Context context) {
        return ChannelUtils.getChannelType(context);
    }

    public static String getChannelId(Context context) {
        return ChannelUtils.getChannelId(context);
    }

    public static String getAppId(Context context) {
        return ChannelUtils.getAppId(context);
    }

    /**
     * The access point of a mobile connection, or the connection type's name ("WIFI"); "" when
     * offline.
     */
    public static String getApn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        String apn = info.getExtraInfo();
        return apn == null ? info.getTypeName() : apn;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
