package com.belderix.iydpay.recharge.info;

import org.json.JSONObject;

/**
 * Reads the account balance from a recharge result reply ({balance, unit}).
 */
public class RechargeInfoParser {

    /** The balance and its unit ("阅饼"). */
    public static class RechargeInfo2 {
        public String balance;
        public String unit;
    }

    /** Null when the reply is not JSON or has no balance. */
    public static RechargeInfo2 parse(String body) {
        try {
            JSONObject reply = new JSONObject(body);
            if (!reply.has("balance")) {
                return null;
            }
            RechargeInfo2 info = new RechargeInfo2();
            info.balance = reply.getString("balance");
            info.unit = reply.optString("unit");
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
