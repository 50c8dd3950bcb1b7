package com.belderix.iydtools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Runtime permission state.
 */
public class PermissionHelper {

    /**
     * True when one of the permissions the app starts with (phone state, storage) is not
     * granted, so the launcher has to ask for it.
     */
    public static boolean isPermissionRestricted(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }
}
