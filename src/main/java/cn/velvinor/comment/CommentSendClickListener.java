package cn.velvinor.comment;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Sends the comment to the page's address; an empty one is refused.
 */
class CommentSendClickListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentSendClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        if (TextUtils.isEmpty(activity.contentEdit.getText().toString().trim())) {
            ToastUtil.showShort(activity.mApp, "评论内容不能为空");
            return;
        }
        activity.submitComment();
    }
}
