/*
 * Opens TestWebviewActivity on the URL from a valid OpenMainTabEvent. It posts an
 * OpenActivityEvent that names the requesting activity class and carries the URL as the "url"
 * extra.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.velvinor.maintab.TestWebviewActivity;

import com.belderix.iydcore.event.bookcity.OpenMainTabEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class OpenMainTabAction extends BaseAction {

    public OpenMainTabAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenMainTabEvent openMainTabEvent) {
        if (openMainTabEvent.isValid()) {
            Bundle bundle = new Bundle();
            bundle.putString("url", openMainTabEvent.url);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(mIydApp, TestWebviewActivity.class);
            // The URL is not checked here, so a null url is passed on as a null extra.
            OpenActivityEvent openActivityEvent = new OpenActivityEvent(openMainTabEvent.activityClass, intent);
            mEventBus.post(openActivityEvent);
        }
    }
}
