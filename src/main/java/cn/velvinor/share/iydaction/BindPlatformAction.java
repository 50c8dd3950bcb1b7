package cn.velvinor.share.iydaction;

import android.content.Context;
import android.content.Intent;

import cn.velvinor.share.ShareBlankActivity;

import com.belderix.iydcore.event.share.BindPlatformEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * JS binding_platform: the blank share screen opens over the page and binds the platform type to the
 * user; it answers the page's jsFunc itself once the platform has authorized.
 */
public class BindPlatformAction extends BaseAction {

    public BindPlatformAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BindPlatformEvent event) {
        if (!event.isRequest()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("action", BindPlatformAction.class.getName());
        intent.putExtra("type", event.type);
        intent.putExtra("transferData", event.transferData);
        intent.setClass(mIydApp, ShareBlankActivity.class);
        mEventBus.post(new OpenActivityEvent(event.source, intent));
    }
}
