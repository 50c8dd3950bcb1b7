package com.belderix.iydcore.event.login;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted (tag 0) to log the user out; the reply (tag 1, or 2 on failure) tells whether a user is
 * still logged in.
 */
public class LoginStateEvent extends BaseEvent {
    public boolean loggedIn;

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * True for the request itself (tag 0).
     */
    public boolean isCurrent() {
        return tag == REQUEST;
    }
}
