package com.belderix.iydcore.live;

import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.app.IydBaseActivity;

/**
 * Asks to open the live-show entry from the web page of activity.
 */
public class LiveOnlineEvent extends BaseEvent {
    public IydBaseActivity activity;

    public LiveOnlineEvent(IydBaseActivity activity) {
        tag = 0;
        this.activity = activity;
    }
}
