package com.belderix.iydcore.event.theme;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The reading mode (day or night) of a reader changed to mode.
 */
public class ReaderModeEvent extends BaseEvent {
    public int mode;

    public ReaderModeEvent(int mode) {
        tag = 0;
        this.mode = mode;
    }
}
