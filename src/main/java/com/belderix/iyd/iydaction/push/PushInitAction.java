package com.belderix.iyd.iydaction.push;

import android.content.Context;
import android.text.TextUtils;

import cn.velvinor.push.IydPushService;

import com.belderix.iydcore.event.push.PushInitEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.xingepush.PushUtil;

/**
 * At app start (the splash posts PushInitEvent) a user who already has an id is registered for XG
 * push (if the push setting allows) and the app's own push socket is started. A first start has no
 * id yet: the registration's UserChangeAction does both then.
 */
public class PushInitAction extends BaseAction {

    public PushInitAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(PushInitEvent event) {
        if (!event.isRequest()) {
            return;
        }
        String userId = PrefUtil.getString(SPKey.USER_ID, "");
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        try {
            PushUtil.registerIfEnabled(mIydApp, userId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        IydPushService.start(mIydApp);
    }
}
