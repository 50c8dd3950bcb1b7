package com.belderix.iydcore.event.push;

import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.data.IydPushItemData;

/**
 * A pushed alert, shown as a pop-up window by the resumed screen.
 */
public class PushPopupEvent extends BaseEvent {
    public IydPushItemData pushData;

    public PushPopupEvent(IydPushItemData pushData) {
        tag = 0;
        this.pushData = pushData;
    }
}
