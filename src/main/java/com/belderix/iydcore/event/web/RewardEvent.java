package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the reward page url, from a web page of the screen activityClass or after a payment
 * (extraInfo); refresh asks to reload the web page at webviewPosition afterwards.
 */
public class RewardEvent extends BaseEvent {
    public boolean refresh;
    public String url;
    public String webviewPosition;
    public Class<?> activityClass;
    public String extraInfo;
    public String ref;

    public RewardEvent(boolean refresh, String url, String webviewPosition, Class<?> activityClass, String ref) {
        tag = 0;
        this.refresh = refresh;
        this.url = url;
        this.webviewPosition = webviewPosition;
        this.activityClass = activityClass;
        this.ref = ref;
    }

    public RewardEvent(boolean refresh, String url, String webviewPosition, String extraInfo, String ref) {
        tag = 0;
        this.refresh = refresh;
        this.url = url;
        this.webviewPosition = webviewPosition;
        this.extraInfo = extraInfo;
        this.ref = ref;
    }
}
