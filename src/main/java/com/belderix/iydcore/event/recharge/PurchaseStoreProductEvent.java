package com.belderix.iydcore.event.recharge;

import com.belderix.iydtools.app.BaseEvent;

import org.json.JSONObject;

/**
 * Buys a store product for the screen activityClass; data holds the purchase data ("pData"),
 * the store's and the order's addresses.
 */
public class PurchaseStoreProductEvent extends BaseEvent {
    public JSONObject data;
    public Class<?> activityClass;

    public PurchaseStoreProductEvent(JSONObject data, Class<?> activityClass) {
        tag = 0;
        this.data = data;
        this.activityClass = activityClass;
    }
}
