package com.belderix.iydcore.event.shelf;

import android.app.Activity;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.BaseEvent;

/**
 * A tap on a shelf ad: OpenAdBookAction opens the ad's book or page, or downloads its file.
 * extra is the tapped view's tracking tag.
 */
public class AdBookClickEvent extends BaseEvent {
    public AdModel adModel;
    public Class<? extends Activity> activityClass;
    public String extra;

    public AdBookClickEvent(AdModel adModel, Class<? extends Activity> activityClass, String extra) {
        tag = 0;
        this.adModel = adModel;
        this.activityClass = activityClass;
        this.extra = extra;
    }
}
