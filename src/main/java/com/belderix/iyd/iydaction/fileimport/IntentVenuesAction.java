package com.belderix.iyd.iydaction.fileimport;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iyd.ui.activity.IydLogoActivity;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.push.PushActionEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.IydBaseApplication;

/**
 * A tapped push link (iyd://host?action=...): as a link opened from outside, it brings the main
 * screen up (through the splash screen when the app is not running) with the link's parameters,
 * and leaves the link's action for the main screen to run.
 */
public class IntentVenuesAction extends BaseAction {

    public IntentVenuesAction(Context context) {
        super(context);
    }

    public void onEventMainThread(PushActionEvent event) {
        if (!event.isRequest()) {
            return;
        }
        Class<?> target = IydBaseApplication.isActivityRunning(mIydApp, VenusActivity.class)
                ? VenusActivity.class : IydLogoActivity.class;
        Intent intent = new Intent(mIydApp, target);
        if (event.bundle != null) {
            intent.putExtras(event.bundle);
        }
        if (!TextUtils.isEmpty(event.targetAction)) {
            mIydApp.setLaunchAction(event.targetAction);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mIydApp.startActivity(intent);
    }
}
