/*
 * Handles the reply to a sign text change; both outcomes dismiss the loading dialog and show a
 * toast. On success it stores the sign under USER_SIGN and posts a SignTextRunnable to update the
 * view on the UI thread. It then posts a UserInfoUpdateEvent on the activity's event bus and
 * finally notifies the activity.
 */
package com.belderix.iyduser;

import com.belderix.iydcore.event.user.UserInfoUpdateEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

import okhttp3.Response;

class SignUpdateCallback extends NetCallback {

    final UserInfoActivity activity;
    /**
     * The sign text that is stored and displayed once the server accepts the change;
     * SignTextRunnable reads it from here.
     */
    final String sign;

    SignUpdateCallback(UserInfoActivity activity, String sign) {
        this.activity = activity;
        this.sign = sign;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        activity.dismissLoadingDialog();
        ToastUtil.showShort(activity.mApp, activity.getString(R.string.user_info_update_fail));
        Logger.e("UserInfoActivity", "updateSign->onFailure" + content);
    }

    @Override
    public void onSuccess(int statusCode, Response response, String content) {
        activity.dismissLoadingDialog();
        Logger.e("UserInfoActivity", "updateSign->onSuccess" + content);
        ToastUtil.showShort(activity.mApp, activity.getString(R.string.user_info_update_success));
        PrefUtil.putString(SPKey.USER_SIGN, sign);
        activity.runOnUiThread(new SignTextRunnable(this));
        activity.mEvent.post(new UserInfoUpdateEvent(true));
        activity.onUserInfoUpdated();
    }
}
