package com.belderix.iydcore.event.user;

/**
 * A part of the user's account information (nickname, sign, logo) was updated: tag 1, or 2. The
 * screens that show the user's info take it as a UserInfoEvent reply.
 */
public class UserInfoUpdateEvent extends UserInfoEvent {

    public UserInfoUpdateEvent(boolean success) {
        super(success);
    }
}
