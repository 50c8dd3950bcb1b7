package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The login screen was closed; screens that opened it for a result finish.
 */
public class LoginCloseEvent extends BaseEvent {
}
