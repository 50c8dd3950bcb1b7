package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The app started with the stored user id userId.
 */
public class UserIdEvent extends BaseEvent {
    public String userId;

    public UserIdEvent(String userId) {
        tag = 0;
        this.userId = userId;
    }
}
