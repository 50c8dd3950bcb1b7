package com.iydaction;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.recharge.PurchaseStoreProductEvent;
import com.belderix.iydpay.recharge.store.StorePayActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * A page buys a store product (JS purchase_store_product): the store pay screen opens with the
 * purchase ("pCodeData": pData, storeUrl, orderUrl), makes the order and shows its pay methods.
 */
public class StorePayAction extends BaseAction {

    public StorePayAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(PurchaseStoreProductEvent event) {
        if (!event.isRequest() || event.data == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("pCodeData", event.data.toString());
        intent.setClass(mIydApp, StorePayActivity.class);
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }
}
