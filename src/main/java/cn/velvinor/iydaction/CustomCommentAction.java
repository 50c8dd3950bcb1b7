package cn.velvinor.iydaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.velvinor.comment.CommentActivity;

import com.belderix.iydcore.dao.social.CustomCommentData;
import com.belderix.iydcore.event.social.WriteCommentEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * A page asks for a comment sent to its own address (view_to custom_write_comment): the comment
 * editor opens with that address, the page to go to afterwards and whether the app's common
 * parameters go along. A request without an address opens nothing.
 */
public class CustomCommentAction extends BaseAction {

    public CustomCommentAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(WriteCommentEvent event) {
        if (!event.isRequest() || event.customCommentData == null
                || TextUtils.isEmpty(event.customCommentData.getCommentUrl())) {
            return;
        }
        CustomCommentData data = event.customCommentData;
        Intent intent = new Intent();
        intent.putExtra("id", data.getId());
        intent.putExtra("title", data.getTitle());
        intent.putExtra("comment_url", data.getCommentUrl());
        intent.putExtra("jump_url", data.getJumpUrl());
        intent.putExtra("comment_success_action", data.getCommentSuccessAction());
        intent.putExtra("is_need_common_parameter", data.isNeedCommonParameter());
        intent.setClass(mIydApp, CommentActivity.class);
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }
}
