package com.belderix.iydcore.event.share;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks for the share-order ad of the screen named by action. The reply (tag 1) carries the same
 * action and the ad in adModel.
 */
public class AdLoadEvent extends BaseEvent {
    public String action;
    public AdModel adModel;

    public AdLoadEvent(String action) {
        tag = 0;
        this.action = action;
    }
}
