/*
 * Handles the reply to a gender change. Failure dismisses the loading dialog, posts a
 * GenderRefreshRunnable to the UI thread and shows the fail toast. Success stores the new gender
 * in preferences and notifies the activity, without posting any view update of its own.
 */
package com.belderix.iyduser;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

import okhttp3.Response;

class GenderUpdateCallback extends NetCallback {

    final UserInfoActivity activity;
    /**
     * The gender value written under USER_GENDER, but only after the update succeeds.
     */
    final String gender;

    GenderUpdateCallback(UserInfoActivity activity, String gender) {
        this.activity = activity;
        this.gender = gender;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        activity.dismissLoadingDialog();
        activity.runOnUiThread(new GenderRefreshRunnable(this));
        ToastUtil.showShort(activity.mApp, activity.getString(R.string.user_info_update_fail));
        Logger.e("UserInfoActivity", "updateGender->onFailure" + content);
    }

    @Override
    public void onSuccess(int statusCode, Response response, String content) {
        activity.dismissLoadingDialog();
        Logger.e("UserInfoActivity", "updateGender->onSuccess" + content);
        ToastUtil.showShort(activity.mApp, activity.getString(R.string.user_info_update_success));
        PrefUtil.putString(SPKey.USER_GENDER, gender);
        activity.onUserInfoUpdated();
    }
}
