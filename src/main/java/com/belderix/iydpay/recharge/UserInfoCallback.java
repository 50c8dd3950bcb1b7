package com.belderix.iydpay.recharge;

import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Reply to the user info request: the remaining balance (integral.remain_integral) goes to the
 * screen, "获取失败" when it cannot be read.
 */
class UserInfoCallback extends NetCallback {

    final RechargeActivityResult activity;

    UserInfoCallback(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        String text = "获取失败";
        try {
            JSONObject integral = new JSONObject(body).getJSONObject("integral");
            text = integral.getString("remain_integral") + "阅饼";
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new RemainingUpdater(activity, text));
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        activity.runOnUiThread(new RemainingUpdater(activity, "获取失败"));
    }
}
