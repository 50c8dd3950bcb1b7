package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens url (a link the user confirmed) with its title.
 */
public class UrlEvent extends BaseEvent {
    public String url;
    public String title;

    public UrlEvent(String url, String title) {
        tag = 0;
        this.url = url;
        this.title = title;
    }
}
