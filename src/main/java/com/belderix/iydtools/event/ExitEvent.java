package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Closes the open screens; finishAll: the app is being left, so the reader keeps its book open
 * for the next start.
 */
public class ExitEvent extends BaseEvent {
    public boolean finishAll;
}
