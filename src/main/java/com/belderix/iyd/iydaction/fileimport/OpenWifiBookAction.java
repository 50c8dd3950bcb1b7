package com.belderix.iyd.iydaction.fileimport;

import android.content.Context;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.WifiConnectedEvent;

/**
 * WiFi book transfer needs the phone on wifi: when the network switches to wifi, HD_WIFI is set
 * (the add-book menu's wifi entry clears it; the first-commit menu never shows its dot).
 */
public class OpenWifiBookAction extends BaseAction {

    public OpenWifiBookAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(WifiConnectedEvent event) {
        if (event.isRequest()) {
            PrefUtil.putBoolean(SPKey.HD_WIFI, true);
        }
    }
}
