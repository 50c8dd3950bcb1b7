package com.belderix.iyd.iydaction.push;

import android.content.Context;
import android.content.Intent;

import com.belderix.iyd.ui.activity.IydLogoActivity;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.push.PushOpenEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.IydBaseApplication;

/**
 * A tapped push notification opens the main screen with the notification's extras (its option:
 * a tab or a web page) and referrer; when the app is not running it starts through the splash.
 */
public class PushOpenIydMainActivityAction extends BaseAction {

    public PushOpenIydMainActivityAction(Context context) {
        super(context);
    }

    public void onEventMainThread(PushOpenEvent event) {
        if (!event.isRequest()) {
            return;
        }
        Class<?> target = IydBaseApplication.isActivityRunning(mIydApp, VenusActivity.class)
                ? VenusActivity.class : IydLogoActivity.class;
        Intent intent = new Intent(mIydApp, target);
        if (event.bundle != null) {
            intent.putExtras(event.bundle);
        }
        intent.putExtra("ref", event.ref);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mIydApp.startActivity(intent);
    }
}
