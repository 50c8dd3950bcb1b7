/*
 * Handles the reply of the comment count request: on success it stores the count on the menu
 * fragment and posts a show task to the UI thread; on failure it posts a hide task.
 */
package com.belderix.iydcartoonreader.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.net.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

class CommentCountCallback extends NetCallback {
    final CartoonMenuFragment menuFragment;

    CommentCountCallback(CartoonMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onFailure(int resultCode, String resultMsg, Throwable t) {
        menuFragment.readerActivity.runOnUiThread(new CommentBadgeHideTask(this));
    }

    @Override
    public void onSuccess(int resultCode, Response response, String content) {
        Log.e("---dev", content);
        // An empty body leaves the badge as it was, since no task is posted.
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject json = new JSONObject(content);
                JSONObject jsonData = json.getJSONObject("data");
                JSONObject info = jsonData.getJSONObject("discussioin_info");
                // optString gives an empty string when the key is missing, which the show task
                // treats as non-numeric, so the badge is hidden.
                menuFragment.commentNum = info.optString("CountComments");
                menuFragment.readerActivity.runOnUiThread(new CommentBadgeShowTask(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
