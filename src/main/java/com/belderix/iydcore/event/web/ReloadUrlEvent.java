package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Reloads the web pages whose address contains url.
 */
public class ReloadUrlEvent extends BaseEvent {
    public String url;

    public ReloadUrlEvent(String url) {
        tag = 0;
        this.url = url;
    }
}
