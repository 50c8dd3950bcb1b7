/*
 * Handles the network reply to a birthday change. Both outcomes dismiss the activity's loading
 * dialog and show a toast. Only success stores the new birthday in preferences, posts a
 * BirthdayTextRunnable to update the text view on the UI thread, and then notifies the activity.
 */
package com.belderix.iyduser;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

import okhttp3.Response;

class BirthdayUpdateCallback extends NetCallback {

    final UserInfoActivity activity;
    /**
     * The date string this callback stores under USER_BIRTHDAY and shows once the update succeeds.
     */
    final String birthday;

    BirthdayUpdateCallback(UserInfoActivity activity, String birthday) {
        this.activity = activity;
        this.birthday = birthday;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        activity.dismissLoadingDialog();
        ToastUtil.showShort(activity.mApp, activity.getString(R.string.user_info_update_fail));
        Logger.e("UserInfoActivity", "updateBirthday->onFailure" + content);
    }

    @Override
    public void onSuccess(int statusCode, Response response, String content) {
        activity.dismissLoadingDialog();
        ToastUtil.showShort(activity.mApp, activity.getString(R.string.user_info_update_success));
        Logger.e("UserInfoActivity", "updateBirthday->onSuccess" + content);
        PrefUtil.putString(SPKey.USER_BIRTHDAY, birthday);
        activity.runOnUiThread(new BirthdayTextRunnable(this));
        activity.onUserInfoUpdated();
    }
}
