package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens url in a pop-up web screen from the screen source; parentUrl is the page that asked,
 * postData the data to post to url.
 */
public class OpenPopWebviewEvent extends BaseEvent {
    public Class<?> source;
    public String url;
    public String parentUrl;
    public String postData;
    public String ref;

    public OpenPopWebviewEvent(Class<?> source, String url, String parentUrl, String postData, String ref) {
        tag = 0;
        this.source = source;
        this.url = url;
        this.parentUrl = parentUrl;
        this.postData = postData;
        this.ref = ref;
    }
}
