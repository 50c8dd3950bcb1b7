/*
 * Opens UserInfoActivity for a valid OpenUserInfoEvent by posting an OpenActivityEvent for the
 * requesting activity, with the event's flag as the "titleFlag" extra.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.bookcity.OpenUserInfoEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iyduser.UserInfoActivity;

public class OpenUserInfoActivityAction extends BaseAction {

    public OpenUserInfoActivityAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenUserInfoEvent openUserInfoEvent) {
        if (openUserInfoEvent.isValid()) {
            Intent intent = new Intent();
            intent.setClass(mIydApp, UserInfoActivity.class);
            intent.putExtra("titleFlag", openUserInfoEvent.flag);
            // This action only posts the request; starting the activity is left to subscribers of
            // OpenActivityEvent.
            OpenActivityEvent openActivityEvent = new OpenActivityEvent(openUserInfoEvent.activityClass, intent);
            mEventBus.post(openActivityEvent);
        }
    }
}
