package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Brings the cached book-city page data up to date from url. The reply (tag 1) carries the data
 * held in data and whether it changed; tag 2 when the request failed.
 */
public class UpdateHtmlCacheEvent extends BaseEvent {
    public String url;
    public String data;
    public boolean changed;

    public UpdateHtmlCacheEvent(String url) {
        tag = 0;
        this.url = url;
    }
}
