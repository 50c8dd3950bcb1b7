/*
 * Network callback for the reader's comment request. On success it parses the JSON body into
 * Comment objects, caches them as JSON in shared preferences, and posts either
 * CommentListUpdateTask or CommentEmptyUpdateTask to the activity's UI thread. Failures are only
 * logged and leave the views unchanged.
 */
package ui;

import android.text.TextUtils;

import com.belderix.iydcore.comment.Comment;
import com.belderix.iydcore.comment.CommentUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentRequestCallback extends NetCallback {

    final IydReaderActivity readerActivity;

    CommentRequestCallback(IydReaderActivity readerActivity) {
        this.readerActivity = readerActivity;
    }

    @Override
    public void onFailure(int errorType, String error, Throwable exception) {
        Logger.i("DevLog7", "失败error=" + error);
    }

    @Override
    public void onSuccess(int code, okhttp3.Response response, String s) {
        Logger.i("DevLog7", "成功s=" + s);
        // An empty or null body does nothing, so neither the cached preference nor the views
        // change.
        if (!TextUtils.isEmpty(s)) {
            List<Comment> list = new ArrayList<Comment>();
            try {
                JSONObject jsonObject = new JSONObject(s);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // Expected shape: {"data":{"comment_info":[{UserPhoto, UserName, Body}, ...]}}; a
                // missing key throws JSONException and skips the rest of the loop.
                JSONArray jsonArray = dataObject.getJSONArray("comment_info");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.optJSONObject(i);
                    // Entries that are not JSON objects are skipped; optString yields an empty
                    // string for absent fields, so a Comment is still built.
                    if (temp != null) {
                        String image = temp.optString("UserPhoto");
                        String name = temp.optString("UserName");
                        String content = temp.optString("Body");
                        Logger.i("DevLog7", "Body=" + content);
                        Comment comment = new Comment(null, name, null, image, -1, content);
                        list.add(comment);
                        // The whole list so far is serialized and stored after each entry, so if a
                        // later entry throws, the entries parsed before it stay cached.
                        String array = CommentUtils.toJson(list);
                        PrefUtil.putString(SPKey.GET_CONTENT_COMMENT, array);
                    }
                }
            } catch (JSONException e) {
                // The exception is swallowed; control falls through to the check below with
                // whatever entries were collected before it.
                e.printStackTrace();
            }
            // Example: a body with no "data" key throws at once, leaving the list empty, so the
            // cache is cleared and the empty-state task runs.
            if (list == null || list.size() == 0) {
                PrefUtil.putString(SPKey.GET_CONTENT_COMMENT, "");
                // View updates go through runOnUiThread because this callback may run off the main
                // thread.
                readerActivity.runOnUiThread(new CommentEmptyUpdateTask(this));
            } else {
                readerActivity.runOnUiThread(new CommentListUpdateTask(this, list));
            }
        }
    }
}
