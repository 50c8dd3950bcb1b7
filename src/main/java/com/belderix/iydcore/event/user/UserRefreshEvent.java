package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The user's data changed; the "mine" tab reloads its page on success (tag 1).
 */
public class UserRefreshEvent extends BaseEvent {
}
