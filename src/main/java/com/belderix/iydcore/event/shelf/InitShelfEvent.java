package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Prepares the shelf at start (reader engine, app data, built-in books). The reply is tag 1 when
 * it is done.
 */
public class InitShelfEvent extends BaseEvent {

    public InitShelfEvent() {
        tag = 0;
    }

    public InitShelfEvent(boolean success) {
        tag = success ? SUCCESS : FAIL;
    }
}
