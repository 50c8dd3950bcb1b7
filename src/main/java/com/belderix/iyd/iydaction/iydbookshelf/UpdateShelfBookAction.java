package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.event.shelf.RefreshShelfEvent;
import com.belderix.iydcore.event.shelf.UpdateShelfBookEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

/**
 * Writes back a shelf book changed on the shelf (its name, cover or summary) and has the shelf
 * shown again. The reply (tag 1) carries the book to activityClass.
 */
public class UpdateShelfBookAction extends BaseAction {

    public UpdateShelfBookAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UpdateShelfBookEvent event) {
        if (!event.isValid() || event.book == null || event.book.getId() == null) {
            return;
        }
        ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).updateData(event.book);
        UpdateShelfBookEvent reply = new UpdateShelfBookEvent(event.book, event.activityClass);
        reply.tag = 1;
        mEventBus.post(reply);
        mEventBus.post(new RefreshShelfEvent());
    }
}
