package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * An order request ended; handled is set once the server's answer was handled.
 */
public class OrderStateEvent extends BaseEvent {
    public boolean handled;
}
