package cn.velvinor.comment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Leaves the book comment screen without sending.
 */
class BackClickListener implements View.OnClickListener {

    final BookCommentActivity activity;

    BackClickListener(BookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.finish();
    }
}
