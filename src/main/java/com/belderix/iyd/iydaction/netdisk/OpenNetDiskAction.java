package com.belderix.iyd.iydaction.netdisk;

import android.content.Context;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.UserIdChangedEvent;

/**
 * The net disk is opened with the signed-in user's own net disk authorization; when the user
 * changes, the previous user's token is dropped, so the next opening asks anew.
 */
public class OpenNetDiskAction extends BaseAction {

    public OpenNetDiskAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UserIdChangedEvent event) {
        if (event.isRequest()) {
            PrefUtil.putString(SPKey.NETDISK_BAIDU_TOKEN, "");
        }
    }
}
