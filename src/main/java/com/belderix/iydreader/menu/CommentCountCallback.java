/*
 * Handles the network reply for a book's comment count. On success it reads
 * data.discussioin_info.CountComments from the JSON body into the menu fragment's commentNum and
 * shows it on the UI thread. On failure it hides the count on the UI thread.
 */
package com.belderix.iydreader.menu;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.net.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CommentCountCallback extends NetCallback
{
    final MenuFragment menuFragment;

    CommentCountCallback(MenuFragment fragment)
    {
        menuFragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable error)
    {
        Log.e("--statusCode", statusCode + "+++" + message);
        // Skips the UI update when the fragment has no reader activity, since runOnUiThread needs
        // one.
        if (menuFragment.readerActivity != null)
            menuFragment.readerActivity.runOnUiThread(new CommentHideRunnable(this));
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Response response, String body)
    {
        Log.e("--commentqqqq", body);
        if ((!TextUtils.isEmpty(body)) && (menuFragment.readerActivity != null))
        {
            try
            {
                // If the data or discussioin_info object is missing, a JSONException is thrown and
                // only printed, so the count view is left as it was.
                menuFragment.commentNum = new JSONObject(body).getJSONObject("data").getJSONObject("discussioin_info").optString("CountComments");
                menuFragment.readerActivity.runOnUiThread(new CommentShowRunnable(this));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
}
