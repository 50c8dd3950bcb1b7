package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.shelf.SetShelfNameEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

/**
 * Renames the shelf. The name is kept trimmed and the reply (tag 1) carries it for the title bar;
 * an empty name changes nothing and gives tag 2.
 */
public class SetShelfNameAction extends BaseAction {

    public SetShelfNameAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SetShelfNameEvent event) {
        if (!event.isValid()) {
            return;
        }
        String name = event.name == null ? "" : event.name.trim();
        SetShelfNameEvent reply = new SetShelfNameEvent(name);
        if (TextUtils.isEmpty(name)) {
            reply.tag = 2;
        } else {
            PrefUtil.putString(SPKey.SHELF_NAME, name);
            reply.tag = 1;
        }
        mEventBus.post(reply);
    }
}
