package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.shelf.PushBookUpDateStateEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

import java.util.Set;

/**
 * Says whether the book bookId is marked as updated by a push; clear (the book is being read)
 * takes the mark off. The reply (tag 1) carries the state before clearing in isUpdate.
 */
public class PushBookUpDateStateAction extends BaseAction {

    public PushBookUpDateStateAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(PushBookUpDateStateEvent event) {
        if (!event.isValid() || TextUtils.isEmpty(event.bookId)) {
            return;
        }
        Set<String> updated = PushBookUpDateAction.readUpdatedBooks();
        PushBookUpDateStateEvent reply = new PushBookUpDateStateEvent(event.bookId, event.clear);
        reply.tag = 1;
        reply.isUpdate = updated.contains(event.bookId);
        if (event.clear && updated.remove(event.bookId)) {
            PrefUtil.putString(SPKey.PUSH_UPDATE_BOOKS, TextUtils.join(",", updated));
        }
        mEventBus.post(reply);
    }
}
