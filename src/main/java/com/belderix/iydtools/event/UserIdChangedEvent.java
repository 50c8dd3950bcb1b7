package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The app's user id changed to userId.
 */
public class UserIdChangedEvent extends BaseEvent {
    public String userId;

    public UserIdChangedEvent(String userId) {
        tag = 0;
        this.userId = userId;
    }
}
