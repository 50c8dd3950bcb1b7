package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Registers this device as an anonymous user when no user id is stored.
 */
public class UserRegisterEvent extends BaseEvent {
}
