package com.belderix.iydpay.recharge.store;

import com.belderix.iydpay.recharge.RechargeData;

import org.json.JSONObject;

/**
 * Reads a store order ({orderId, feeText, exitHelp, payData, billing:[...]}), as the make-order
 * reply or a page's inline data gives it. For text that is not JSON, parseStoreInfo gives null and
 * parseStorePayData an order with no pay methods, which the store pay screen shows as its load
 * error.
 */
public class StoreDataParser {

    public static StoreInfo parseStoreInfo(String json) {
        JSONObject order = parse(json);
        if (order == null) {
            return null;
        }
        StoreInfo info = new StoreInfo();
        info.feeText = order.optString("feeText");
        info.exitHelp = order.has("exitHelp") ? order.optString("exitHelp") : null;
        return info;
    }

    /** The order's pay methods (rechargeInfo, null without "billing"), its id and pay data. */
    public static StorePayData parseStorePayData(String json) {
        JSONObject order = parse(json);
        if (order == null) {
            return new StorePayData();
        }
        StorePayData data = new StorePayData();
        data.rechargeInfo = RechargeData.parse(order.optJSONArray("billing"));
        data.extendedMessage = order.optString("orderId");
        data.payData = order.optString("payData");
        return data;
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }
}
