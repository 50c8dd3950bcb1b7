package com.belderix.iydcore.event.amuse;

import com.belderix.iydtools.app.BaseEvent;

/**
 * JS view_to amusement: opens the amusement center with tabCount tabs.
 */
public class EntryAmuseEvent extends BaseEvent {
    public int tabCount;

    public EntryAmuseEvent(int tabCount) {
        tag = 0;
        this.tabCount = tabCount;
    }
}
