package com.belderix.iydcore.event.channel;

import com.belderix.iydcore.webview.SelectableItem;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Tells the book-city fragment named by className to load the channel tab at index.
 */
public class ChannelTabEvent extends BaseEvent {
    public String className;
    public SelectableItem tab;
    public int index;

    public ChannelTabEvent(String className, SelectableItem tab, int index) {
        tag = 0;
        this.className = className;
        this.tab = tab;
        this.index = index;
    }

    public boolean isTriggered() {
        return tag == REQUEST;
    }
}
