package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.BaseEvent;

/**
 * A part of the user's account information (nickname, sign, logo) was updated: tag 1, or 2.
 */
public class UserInfoUpdateEvent extends BaseEvent {

    public UserInfoUpdateEvent(boolean success) {
        tag = success ? SUCCESS : FAIL;
    }
}
