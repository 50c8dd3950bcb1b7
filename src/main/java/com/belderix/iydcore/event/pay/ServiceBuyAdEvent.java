package com.belderix.iydcore.event.pay;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The text ad of the service purchase screen activityClass: non-null ad content is stored; the
 * reply (tag 1) carries the ads stored.
 */
public class ServiceBuyAdEvent extends BaseEvent {
    public Class<?> activityClass;
    public String stringAd;

    public ServiceBuyAdEvent(Class<?> activityClass, String stringAd) {
        tag = 0;
        this.activityClass = activityClass;
        this.stringAd = stringAd;
    }
}
