/*
 * Opens BindMobileWarningActivity on the login-fail page URL when a valid BindMobileCheckEvent
 * arrives. It does this by posting an OpenActivityEvent tagged with the requesting activity's
 * class.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.content.Intent;

import cn.velvinor.CheckUser.BindMobileWarningActivity;

import com.belderix.iyd.ui.activity.IydLogoActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.event.BindMobileCheckEvent;
import com.belderix.iydtools.net.ApiUrls;

public class OpenBindMobileAction extends BaseAction {

    public OpenBindMobileAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BindMobileCheckEvent event) {
        // Requests coming from BindMobileWarningActivity itself or from IydLogoActivity are
        // dropped. As a result the warning is never opened over itself or from IydLogoActivity.
        if (event.isValid() && event.activityClass != BindMobileWarningActivity.class
                && event.activityClass != IydLogoActivity.class) {
            Intent intent = new Intent();
            intent.putExtra("url", ApiUrls.LOGIN_FAIL_URL);
            intent.putExtra("showTitle", true);
            intent.putExtra("isFullUrl", false);
            intent.setClass(mIydApp, BindMobileWarningActivity.class);

            OpenActivityEvent openActivityEvent = new OpenActivityEvent(event.activityClass, intent);
            mEventBus.post(openActivityEvent);
        }
    }

}
