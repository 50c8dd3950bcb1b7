package com.belderix.iydcore.event.home;

import com.belderix.iydcore.webview.SelectableItem;
import com.belderix.iydtools.app.BaseEvent;

/**
 * A channel picked in the main screen's channel list of source: the item and its position.
 */
public class ChannelChangeEvent extends BaseEvent {
    public String source;
    public SelectableItem item;
    public int position;

    public ChannelChangeEvent(String source, SelectableItem item, int position) {
        tag = 0;
        this.source = source;
        this.item = item;
        this.position = position;
    }
}
