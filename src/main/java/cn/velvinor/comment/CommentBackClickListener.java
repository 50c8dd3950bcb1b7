package cn.velvinor.comment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Leaves the comment screen without sending.
 */
class CommentBackClickListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentBackClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.finish();
    }
}
