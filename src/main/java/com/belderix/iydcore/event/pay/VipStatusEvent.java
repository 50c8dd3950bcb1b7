package com.belderix.iydcore.event.pay;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The VIP status was fetched and stored (tag 1); isVip tells whether the user is a VIP.
 */
public class VipStatusEvent extends BaseEvent {
    public boolean isVip;

    public VipStatusEvent(boolean isVip) {
        tag = SUCCESS;
        this.isVip = isVip;
    }
}
