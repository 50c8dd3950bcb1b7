/*
 * Handles the reply to a code exchange. A transport failure, or a body that is not valid JSON,
 * dismisses the loading dialog and shows the generic exchange-failed toast. A parsed reply shows
 * the success string when its "flag" is "1". Otherwise it shows the server's "msg" text as the
 * toast.
 */
package com.belderix.iyduser;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

import okhttp3.Response;

import org.json.JSONObject;

class ExchangeCallback extends NetCallback {

    final UserInfoActivity activity;

    ExchangeCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        Logger.e("lff001122 ", "onFailure exCharge:" + content);
        activity.dismissLoadingDialog();
        ToastUtil.showShort(activity.mApp, activity.getString(R.string.str_user_img_exchanging_fail));
    }

    @Override
    public void onSuccess(int statusCode, Response response, String content) {
        Logger.e("lff001122 ", "onSuccess exCharge:" + content + " statusCode:" + statusCode);
        try {
            JSONObject json = new JSONObject(content);
            final String flag = json.optString("flag");
            final String msg = json.optString("msg");
            activity.dismissLoadingDialog();
            // optString returns an empty string for a missing flag. A reply without a flag
            // therefore takes the else branch and shows msg, which may itself be empty.
            if (flag.equals("1")) {
                ToastUtil.showShort(activity.mApp, activity.getString(R.string.str_user_img_exchanging_success));
            } else {
                ToastUtil.showShort(activity.mApp, msg);
            }
        } catch (Exception e) {
            activity.dismissLoadingDialog();
            ToastUtil.showShort(activity.mApp, activity.getString(R.string.str_user_img_exchanging_fail));
            e.printStackTrace();
        }
    }
}
