/*
 * Handles the reply to the like-count request. A failure posts LikeCountResetRunnable. A success
 * stores resourceOperateData.praise in searchPageIndex and hasPraise in isInitialized, then posts
 * LikeCountUpdateRunnable. These are the same two activity fields that ChapterLikeClickListener
 * and ChapterLikeUiUpdater read and change.
 */
package ui;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.net.NetCallback;

class LikeCountCallback extends NetCallback {
    final IydReaderActivity activity;

    LikeCountCallback(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable e) {
        Logger.i("getLikeNum", "onFailure" + error);
        activity.runOnUiThread(new LikeCountResetRunnable(this));
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Response response, String responseString) {
        // An empty body leaves the count and liked state unchanged, with no reset to 0.
        if (!TextUtils.isEmpty(responseString)) {
            Logger.i("getLikeNum", "onSuccess" + responseString);
            try {
                JSONObject obj = new JSONObject(responseString);
                obj = obj.getJSONObject("resourceOperateData");
                // optInt gives 0 and optBoolean gives false when the key is absent, so a sparse
                // reply shows "0" and leaves like clicks enabled.
                activity.searchPageIndex = obj.optInt("praise");
                activity.isInitialized = obj.optBoolean("hasPraise");
                activity.runOnUiThread(new LikeCountUpdateRunnable(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
