/*
 * Applies an order response on the UI thread. It ends refresh and loading and treats an empty body
 * or a flag other than 1 as failure; otherwise it re-parses the body into the activity's dataJson,
 * storeInfo and storeData before binding the list.
 */
package com.belderix.iydpay.recharge.store;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class StorePayResponseRunnable implements Runnable {
    final StorePayNetCallback callback;
    final String responseBody;

    StorePayResponseRunnable(StorePayNetCallback callback, String responseBody) {
        this.callback = callback;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        callback.activity.refreshScrollView.onRefreshComplete();
        callback.activity.dismissLoadingDialog();

        if (TextUtils.isEmpty(responseBody)) {
            callback.activity.bindRechargeInfo(null);
        } else {
            try {
                JSONObject responseJson = new JSONObject(responseBody);
                // optInt gives 0 when flag is missing, so such bodies count as failures.
                int flag = responseJson.optInt("flag");
                if (flag != 1) {
                    callback.activity.bindRechargeInfo(null);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callback.activity.dataJson = responseBody;
            callback.activity.storeInfo = StoreDataParser.parseStoreInfo(callback.activity.dataJson);
            callback.activity.storeData = StoreDataParser.parseStorePayData(callback.activity.dataJson);
            callback.activity.bindRechargeInfo(callback.activity.storeData.rechargeInfo);
        }
    }
}
