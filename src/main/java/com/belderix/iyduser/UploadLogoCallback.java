/*
 * Handles the reply to a logo upload. On success it reads the new image URL from the JSON body's
 * "url" field, rewrites the stored USER_LOGO value and shows the image on the UI thread. It then
 * posts a UserInfoUpdateEvent and notifies the activity. Failure only logs the error and dismisses
 * the loading dialog.
 */
package com.belderix.iyduser;

import android.text.TextUtils;

import com.belderix.iydcore.event.user.UserInfoUpdateEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

import okhttp3.Response;

import org.json.JSONObject;

class UploadLogoCallback extends NetCallback {

    final UserInfoActivity activity;

    UploadLogoCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        Logger.e("UserInfoActivity", "uploadUserLogo->onFailure" + content + "====" + error.getMessage());
        activity.dismissLoadingDialog();
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);

    }

    @Override
    public void onSuccess(int statusCode, Response response, String content) {
        Logger.e("UserInfoActivity", "uploadUserLogo->onSuccess" + content);
        try {
            JSONObject json = new JSONObject(content);
            final String logoUrl = json.optString("url");
            String saveName = PrefUtil.getString(SPKey.USER_LOGO, "");
            // The stored value is replaced only when an old value exists and a URL came back. If
            // either is empty, neither the preference nor the image is updated, though the event
            // and notification still fire.
            if (!TextUtils.isEmpty(saveName) && !TextUtils.isEmpty(logoUrl)) {
                // Keep the user id prefix if the stored logo had one
                if (saveName.startsWith(activity.userId)) {
                    // Example: with userId "42" and url "new.png", a stored "42old.png" becomes
                    // "42new.png", while a stored "old.png" becomes "new.png".
                    saveName = activity.userId + logoUrl;
                } else {
                    saveName = logoUrl;
                }
                PrefUtil.putString(SPKey.USER_LOGO, saveName);
                activity.runOnUiThread(new LogoUpdateRunnable(this, logoUrl));
            }
            activity.mEvent.post(new UserInfoUpdateEvent(true));
            activity.onUserInfoUpdated();
        } catch (Exception e) {
            Logger.e("UserInfoActivity", "uploadUserLogo->onSuccess parse error" + "====" + e.getMessage());
        }
        // Placed after the try, so the loading dialog is dismissed whether parsing succeeds or
        // throws.
        activity.dismissLoadingDialog();
    }
}
