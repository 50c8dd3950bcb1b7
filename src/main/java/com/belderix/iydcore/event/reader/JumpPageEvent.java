package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Makes the PDF reader show page.
 */
public class JumpPageEvent extends BaseEvent {
    public int page;

    public JumpPageEvent(int page) {
        tag = 0;
        this.page = page;
    }
}
