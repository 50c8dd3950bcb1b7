/*
 * Handles the reply to the like request sent by ChapterLikeClickListener. A failure shows an
 * "action failed" toast. A success shows a "like succeeded" toast and then posts
 * ChapterLikeUiUpdater to mark the like and raise the count. Both paths log the status code and
 * body under "chaptercomment".
 */
package ui;

import android.util.Log;

import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;

class ChapterLikeCallback extends NetCallback{
    final ChapterLikeClickListener owner;

    ChapterLikeCallback(ChapterLikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable e) {
        Log.e("chaptercomment", statusCode + "+++" + error);
        ToastUtil.showShort(owner.activity.getApp(), owner.activity.getString(AppResourceIds.StringRes.str_reader_str_action_fail));
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Response response, String responseString) {
        Log.e("chaptercomment", statusCode + "+++" + responseString);
        ToastUtil.showShort(owner.activity.getApp(), owner.activity.getString(AppResourceIds.StringRes.str_reader_str_like_success));
        // View changes are posted with runOnUiThread so they run on the main thread whichever
        // thread delivers the reply.
        owner.activity.runOnUiThread(new ChapterLikeUiUpdater(this));
    }
}
