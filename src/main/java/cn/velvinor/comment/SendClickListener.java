package cn.velvinor.comment;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Sends the book or chapter comment; an empty one is refused.
 */
class SendClickListener implements View.OnClickListener {

    final BookCommentActivity activity;

    SendClickListener(BookCommentActivity activity) {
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
