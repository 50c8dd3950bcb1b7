package cn.velvinor.comment;

import android.text.TextUtils;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of the page's comment address ({"status":1,"msg":...} when it is kept): the message
 * is shown, the page's jump address (if any) opens and the comment screen closes behind it.
 */
class CommentCallback extends NetCallback {

    final CommentActivity activity;

    CommentCallback(CommentActivity activity) {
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
                activity.openJumpPage();
                // The jump page is opened by this screen, so it closes only after the page is up.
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
