package com.belderix.iydcore.event.user;

/**
 * Asks for the information (membership, balance) of the user userId again, as a UserInfoEvent
 * request does.
 */
public class GetUserInfoEvent extends UserInfoEvent {
    public String userId;

    public GetUserInfoEvent(String userId) {
        this.userId = userId;
    }
}
