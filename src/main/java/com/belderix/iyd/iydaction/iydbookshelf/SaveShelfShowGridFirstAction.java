package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;

import com.belderix.iydcore.event.shelf.SaveShelfShowGridFirstEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

/**
 * Keeps how the shelf shows its books (grid first, or list) for the next start, and tells the
 * shelf (tag 1) to switch.
 */
public class SaveShelfShowGridFirstAction extends BaseAction {

    public SaveShelfShowGridFirstAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SaveShelfShowGridFirstEvent event) {
        if (!event.isValid()) {
            return;
        }
        PrefUtil.putBoolean(SPKey.BOOKSHELF_MODE, event.gridFirst);
        SaveShelfShowGridFirstEvent reply = new SaveShelfShowGridFirstEvent(event.gridFirst);
        reply.tag = 1;
        mEventBus.post(reply);
    }
}
