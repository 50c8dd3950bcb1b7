package com.belderix.iyd.iydaction.net;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.user.FetchUserIdEvent;
import com.belderix.iydcore.event.user.UserRegisterEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.NetworkUtils;

/**
 * The network came back while the app has no user id: the device is registered now (the user id
 * is what the online parts need).
 */
public class IydNetAction extends BaseAction {

    public IydNetAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(FetchUserIdEvent event) {
        if (event.isRequest() && TextUtils.isEmpty(PrefUtil.getString(SPKey.USER_ID, ""))
                && NetworkUtils.isNetworkAvailable(mIydApp)) {
            mEventBus.post(new UserRegisterEvent());
        }
    }
}
