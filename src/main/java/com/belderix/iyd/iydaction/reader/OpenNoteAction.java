/*
 * On the main thread, turns a request to open notes into an OpenActivityEvent for
 * BookNoteListActivity, carrying the requester's activity class.
 */
package com.belderix.iyd.iydaction.reader;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydbooknote.BookNoteListActivity;
import com.belderix.iydcore.event.open.OpenNoteEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class OpenNoteAction extends BaseAction {
    public OpenNoteAction(Context context) {
        super(context);
    }

    public void onEventMainThread(OpenNoteEvent event) {
        if (!event.isRequest()) {
            return;
        }
        // No extras are added, so nothing from the event except activityClass reaches the
        // activity.
        Intent intent = new Intent();
        intent.setClass(mIydApp, BookNoteListActivity.class);
        OpenActivityEvent activityEvent = new OpenActivityEvent(
                event.activityClass, intent);
        mEventBus.post(activityEvent);
    }
}
