package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Closes the reader screens; exitApp: the whole app is being left.
 */
public class FinishActivityEvent extends BaseEvent {
    public boolean exitApp;
}
