/*
 * Handles the reply to the comment-count request. A failure posts CommentCountResetRunnable to
 * show 0. A success reads data.discussioin_info.CountComments from the JSON body into
 * activity.commentNum as a string and posts CommentCountUpdateRunnable to format it.
 */
package ui;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.net.NetCallback;

class CommentCountCallback extends NetCallback {
    final IydReaderActivity activity;

    CommentCountCallback(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable e) {
        Logger.i("getCommentNum", "onFailure" + error);
        activity.runOnUiThread(new CommentCountResetRunnable(this));
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Response response, String responseString) {
        // An empty body leaves the count view as it was; unlike a failure, it does not reset the
        // view to 0.
        if (!TextUtils.isEmpty(responseString)) {
            Logger.i("getCommentNum", "onSuccess" + responseString);
            try {
                JSONObject obj = new JSONObject(responseString);
                obj = obj.getJSONObject("data");
                obj = obj.getJSONObject("discussioin_info");
                // optString gives "" when CountComments is absent, and the updater's parseInt then
                // rejects it, leaving the view unchanged.
                activity.commentNum = obj.optString("CountComments");
                activity.runOnUiThread(new CommentCountUpdateRunnable(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
