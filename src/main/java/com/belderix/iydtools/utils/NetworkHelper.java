package com.belderix.iydtools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belderix.iydtools.PrefUtil;

/**
 * Network state for callers without a context; uses the application context.
 */
public class NetworkHelper {

    public static boolean isNetworkConnected() {
        Context context = PrefUtil.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
