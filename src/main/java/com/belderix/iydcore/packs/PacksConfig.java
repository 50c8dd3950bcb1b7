package com.belderix.iydcore.packs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Whether this build orders chapter packs separately: the boolean meta-data "separate_packs" of
 * the application in the manifest, off when it is absent.
 */
public class PacksConfig {

    public static boolean isSeparatePacks(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean("separate_packs", false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
