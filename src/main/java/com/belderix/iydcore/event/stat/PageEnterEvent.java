package com.belderix.iydcore.event.stat;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The screen pageName was entered (for the statistics).
 */
public class PageEnterEvent extends BaseEvent {
    public String pageName;

    public PageEnterEvent(String pageName) {
        tag = 0;
        this.pageName = pageName;
    }
}
