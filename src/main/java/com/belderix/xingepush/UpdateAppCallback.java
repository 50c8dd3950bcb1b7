/*
 * Handles the reply to the update-reward request that PushNotificationReceiver sends: the "msg"
 * field of a non-empty JSON body is shown as a long toast through the receiver's mApp, and
 * failures are only logged.
 */
package com.belderix.xingepush;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PushNotificationReceiver 内部使用的更新奖励领取回调
 */
class UpdateAppCallback extends NetCallback {

    final PushNotificationReceiver pushReceiver;

    UpdateAppCallback(final PushNotificationReceiver aPushReceiver) {
        super();
        pushReceiver = aPushReceiver;
    }

    @Override
    public void onSuccess(final int headerCode, final Response headers, final String response) {
        Log.i("UPDATEAPP", "领取成功");
        // Success is logged before the body is checked; a body that is not JSON only prints a
        // stack trace, and a missing "msg" shows an empty toast since optString defaults to "".
        if (!TextUtils.isEmpty(response)) {
            JSONObject jo = null;
            try {
                jo = new JSONObject(response);
                String msg = jo.optString("msg");
                ToastUtil.showLong(pushReceiver.mApp, msg);  //提示
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(final int headerCode, final String responseString, final Throwable throwable) {
        Log.i("UPDATEAPP", "领取失败:" + responseString);
    }

}
