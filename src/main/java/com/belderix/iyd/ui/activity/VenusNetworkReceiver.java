/*
 * On each connectivity broadcast that has a usable network, it asks for a user id if none is
 * stored and reacts to switches between Wi-Fi and mobile data. The last network type is kept in
 * the OLD_NET_IS_WIFI preference, so each reaction fires once per switch. Broadcasts with no
 * network leave the flag unchanged.
 */
package com.belderix.iyd.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iydcore.event.user.FetchUserIdEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.WifiConnectedEvent;
import com.belderix.iydtools.net.NetworkUtils;

class VenusNetworkReceiver extends BroadcastReceiver {

    final VenusActivity activity;

    VenusNetworkReceiver(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (TextUtils.isEmpty(PrefUtil.getString(SPKey.USER_ID, ""))) {
                activity.mEvent.post(new FetchUserIdEvent());
            }
            if (NetworkUtils.isWifi(context)) {
                // The event fires only when switching into Wi-Fi. The flag defaults to false, so
                // the first Wi-Fi broadcast also posts it.
                if (!PrefUtil.getBoolean(SPKey.OLD_NET_IS_WIFI, false)) {
                    activity.mEvent.post(new WifiConnectedEvent(activity.getThisClass()));
                }
                PrefUtil.putBoolean(SPKey.OLD_NET_IS_WIFI, true);
            } else if (NetworkUtils.isMobileNetwork(context)) {
                // Going from Wi-Fi to mobile data pauses all download tasks and shows a notice.
                // Clearing the flag keeps later mobile broadcasts from repeating this.
                if (PrefUtil.getBoolean(SPKey.OLD_NET_IS_WIFI, false)) {
                    activity.mApp.getDownloadManager().pauseAllTasks();
                    ToastUtil.showShort(activity.mApp, "非wifi环境,使用运营商数据");
                    PrefUtil.putBoolean(SPKey.OLD_NET_IS_WIFI, false);
                }
            }
        }
    }

}
