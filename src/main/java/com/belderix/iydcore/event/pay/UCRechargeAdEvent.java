package com.belderix.iydcore.event.pay;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The banner and text ad of the UC recharge screen activityClass: non-null ad content is stored; the
 * reply (tag 1) carries the ads stored.
 */
public class UCRechargeAdEvent extends BaseEvent {
    public Class<?> activityClass;
    public String bannerAd;
    public String stringAd;

    public UCRechargeAdEvent(Class<?> activityClass, String bannerAd, String stringAd) {
        tag = 0;
        this.activityClass = activityClass;
        this.bannerAd = bannerAd;
        this.stringAd = stringAd;
    }
}
