package cn.velvinor.share.iydaction;

import android.content.Context;
import android.content.Intent;

import cn.velvinor.share.ShareBlankActivity;

import com.belderix.iydcore.event.share.CancelBindPlatformEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * JS cancel_binding: the blank share screen opens over the page, logs the platform type out and
 * answers the page's jsFunc.
 */
public class CancelBindPlatformAction extends BaseAction {

    public CancelBindPlatformAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CancelBindPlatformEvent event) {
        if (!event.isRequest()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("action", CancelBindPlatformAction.class.getName());
        intent.putExtra("type", event.type);
        intent.putExtra("transferData", event.transferData);
        intent.setClass(mIydApp, ShareBlankActivity.class);
        mEventBus.post(new OpenActivityEvent(event.source, intent));
    }
}
