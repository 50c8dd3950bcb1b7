package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The user changed to userId (posted as a success, tag 1); clearData asks to wipe the previous
 * account's shelf and sync data.
 */
public class UserChangeEvent extends BaseEvent {
    public String userId;
    public boolean clearData;

    public UserChangeEvent(String userId, boolean clearData) {
        tag = SUCCESS;
        this.userId = userId;
        this.clearData = clearData;
    }
}
