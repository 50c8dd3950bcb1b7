package com.belderix.iydcore.event.channel;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Downloads the pages of a book-city channel from url into savePath; spKey is the preference
 * that keeps the channel's state, ref the page the user came from.
 */
public class ChannelDownloadEvent extends BaseEvent {
    public String url;
    public String channelName;
    public String savePath;
    public String name;
    public SPKey spKey;
    public String ref;

    public ChannelDownloadEvent(String url, String channelName, String savePath, String name,
                                SPKey spKey, String ref) {
        tag = 0;
        this.url = url;
        this.channelName = channelName;
        this.savePath = savePath;
        this.name = name;
        this.spKey = spKey;
        this.ref = ref;
    }
}
