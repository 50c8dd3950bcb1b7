/*
 * Turns a request to open note import into an OpenActivityEvent for NoteImpotSelActivity. The
 * event passes the book ids, the row id and the status-bar flag as intent extras. It is tagged
 * with the requesting activity class, and starting the activity is left to whoever handles that
 * event.
 */
package com.belderix.iyd.iydaction.reader;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.open.OpenImportNoteEvent;
import com.belderix.iydreader.menu.NoteImpotSelActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.Logger;

public class OpenImportNoteAction extends BaseAction {

    public OpenImportNoteAction(Context mIydApp) {
        super(mIydApp);
    }

    public void onEventBackgroundThread(OpenImportNoteEvent event) {

        if (!event.isRequest()) {
            return;
        }
        Logger.i("OINA", "OpenImportNoteAction onEventBackgroundThread" + event);

        Intent intent = new Intent();

        intent.putExtra("bookId", event.getBookId());
        intent.putExtra("cmBookId", event.getCmBookId());
        intent.putExtra("id", event.getId());
        intent.putExtra("isShowStatusBar", event.isShowStatusBar());


        // The caller's bundle is merged after the four fixed extras. A bundle key with the same
        // name, such as "bookId" or "id", therefore replaces the fixed value.
        if (event.getBundle() != null)
            intent.putExtras(event.getBundle());
        // The target is set as an explicit component against the application context.
        intent.setClass(mIydApp, NoteImpotSelActivity.class);

        OpenActivityEvent event2 = new OpenActivityEvent(event.getActivityClass(), intent);

        mEventBus.post(event2);

    }


}
