package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;
import android.content.Intent;

import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.shelf.OpenBookShelfEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * Brings the main screen to the front at its shelf tab (option "software", tab 0), reusing the
 * running main screen.
 */
public class OpenBookShelfAction extends BaseAction {

    public OpenBookShelfAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenBookShelfEvent event) {
        if (!event.isValid()) {
            return;
        }
        Intent intent = new Intent(mIydApp, VenusActivity.class);
        intent.putExtra("option", "software");
        intent.putExtra("tab", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }
}
