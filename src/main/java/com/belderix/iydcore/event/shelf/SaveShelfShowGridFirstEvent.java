package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Keeps whether the shelf shows its books as a grid first (else as a list); the reply (tag 1) tells
 * the shelf to switch.
 */
public class SaveShelfShowGridFirstEvent extends BaseEvent {
    public boolean gridFirst;

    public SaveShelfShowGridFirstEvent(boolean gridFirst) {
        tag = 0;
        this.gridFirst = gridFirst;
    }
}
