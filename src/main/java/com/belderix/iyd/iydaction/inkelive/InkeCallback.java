package com.belderix.iyd.iydaction.inkelive;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * The Inke answers: the open id ({flag:1, openId}) is kept for the live part; a purchase
 * ({flag:1} or a message) is reported to the user.
 */
class InkeCallback extends NetCallback {
    final StartInkeAction action;
    final boolean purchase;

    InkeCallback(StartInkeAction action, boolean purchase) {
        this.action = action;
        this.purchase = purchase;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("flag") != 1) {
                ToastUtil.showShort(action.mIydApp, json.optString("msg", purchase ? "购买失败" : "进入直播失败"));
                return;
            }
            if (purchase) {
                ToastUtil.showShort(action.mIydApp, json.optString("msg", "购买成功"));
            } else {
                PrefUtil.putString(SPKey.USER_OPEN_ID, json.optString("openId"));
            }
        } catch (Exception e) {
            onFailure(statusCode, e.getMessage(), e);
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        ToastUtil.showShort(action.mIydApp, purchase ? "购买失败，请稍后再试" : "进入直播失败，请稍后再试");
    }
}
