package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks for the information (membership, balance) of the user userId again.
 */
public class GetUserInfoEvent extends BaseEvent {
    public String userId;

    public GetUserInfoEvent(String userId) {
        tag = 0;
        this.userId = userId;
    }
}
