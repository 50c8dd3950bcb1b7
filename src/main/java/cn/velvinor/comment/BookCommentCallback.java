package cn.velvinor.comment;

import android.text.TextUtils;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The forum's answer to a book comment ({"status":1,"msg":...} when it is kept): the message is
 * shown, the book's comment list opens and the comment screen closes behind it.
 */
class BookCommentCallback extends NetCallback {

    final BookCommentActivity activity;

    BookCommentCallback(BookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        String msg = null;
        try {
            JSONObject json = new JSONObject(body);
            msg = json.optString("msg");
            if (json.optInt("status") == 1) {
                ToastUtil.showShort(activity.mApp, TextUtils.isEmpty(msg) ? "评论成功" : msg);
                activity.openCommentList();
                // The list is opened by this screen, so it closes only after the list is up.
                activity.mHandler.postDelayed(new FinishTask(activity), 1000);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ToastUtil.showShort(activity.mApp, TextUtils.isEmpty(msg) ? "评论失败" : msg);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        ToastUtil.showShort(activity.mApp, "评论失败，请检查网络");
    }
}
