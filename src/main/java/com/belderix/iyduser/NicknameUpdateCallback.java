/*
 * Handles the reply to a nickname change; both outcomes dismiss the loading dialog and show a
 * toast. On success it stores the nickname and posts a NicknameTextRunnable to update the text
 * view on the UI thread. It then posts a UserInfoUpdateEvent on the activity's event bus and
 * notifies the activity.
 */
package com.belderix.iyduser;

import com.belderix.iydcore.event.user.UserInfoUpdateEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

import okhttp3.Response;

class NicknameUpdateCallback extends NetCallback {

    final UserInfoActivity activity;
    final String nickname;

    NicknameUpdateCallback(UserInfoActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        activity.dismissLoadingDialog();
        ToastUtil.showShort(activity.mApp, activity.getString(R.string.user_info_update_fail));
        Logger.e("UserInfoActivity", "updateNickname->onFailure" + content);
    }

    @Override
    public void onSuccess(int statusCode, Response response, String content) {
        activity.dismissLoadingDialog();
        Logger.e("UserInfoActivity", "updateNickname->onSuccess" + content);
        ToastUtil.showShort(activity.mApp, activity.getString(R.string.user_info_update_success));
        PrefUtil.putString(SPKey.USER_NICK_NAME, nickname);
        activity.runOnUiThread(new NicknameTextRunnable(this));
        // Unlike the birthday and gender callbacks, this one also posts an update event, so other
        // subscribers of mEvent learn of the change.
        activity.mEvent.post(new UserInfoUpdateEvent(true));
        activity.onUserInfoUpdated();
    }
}
