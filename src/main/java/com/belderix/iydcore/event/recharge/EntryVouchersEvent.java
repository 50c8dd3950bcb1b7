package com.belderix.iydcore.event.recharge;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * JS view_to entry_vouchers: opens the vouchers screen from the screen activityClass.
 */
public class EntryVouchersEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;

    public EntryVouchersEvent(Class<? extends Activity> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
