package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks the server for the membership of userId (tag 0); the reply comes after the answer was
 * stored: tag 1 or 2.
 */
public class MemberVerifyEvent extends BaseEvent {
    public String userId;

    public MemberVerifyEvent(String userId) {
        tag = 0;
        this.userId = userId;
    }

    public MemberVerifyEvent(boolean success) {
        tag = success ? SUCCESS : FAIL;
    }
}
