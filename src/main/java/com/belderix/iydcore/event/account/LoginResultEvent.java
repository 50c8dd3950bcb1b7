package com.belderix.iydcore.event.account;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Outcome of a login: tag 1 logged in, tag 2 failed.
 */
public class LoginResultEvent extends BaseEvent {
}
