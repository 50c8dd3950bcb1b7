package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks for the user's account information (tag 0); the reply (tag 1, or 2) comes once it is
 * stored. userInfo, a JSON with a page's "url" and a new "imagePath", updates the user's logo
 * on that page.
 */
public class UserInfoEvent extends BaseEvent {
    public String userInfo;
    public boolean noNetwork;

    public UserInfoEvent() {
        tag = 0;
    }

    public UserInfoEvent(boolean success) {
        tag = success ? SUCCESS : FAIL;
    }

    /**
     * True for the request itself (tag 0).
     */
    public boolean isCurrent() {
        return tag == REQUEST;
    }

    public boolean isNoNetwork() {
        return noNetwork;
    }
}
