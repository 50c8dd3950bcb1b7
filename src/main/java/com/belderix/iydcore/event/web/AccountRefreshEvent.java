package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted by a web page showing the account page after a login or login-state change, so that
 * the account data shown is refreshed.
 */
public class AccountRefreshEvent extends BaseEvent {
}
