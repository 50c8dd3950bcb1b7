package cn.velvinor.share.iydaction;

import android.content.Context;
import android.content.Intent;

import cn.velvinor.share.ShareBlankActivity;

import com.belderix.iydcore.event.share.CheckAuthorizeEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * JS is_authorize: the blank share screen opens over the page and answers the page's jsFunc with
 * whether the platform type is authorized.
 */
public class CheckAuthorizeAction extends BaseAction {

    public CheckAuthorizeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CheckAuthorizeEvent event) {
        if (!event.isRequest()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("action", CheckAuthorizeAction.class.getName());
        intent.putExtra("type", event.type);
        intent.putExtra("transferData", event.transferData);
        intent.setClass(mIydApp, ShareBlankActivity.class);
        mEventBus.post(new OpenActivityEvent(event.source, intent));
    }
}
