package cn.velvinor.comment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * The bubble button shows or hides the row of bubble styles.
 */
class ImageClickListener implements View.OnClickListener {

    final BookCommentActivity activity;

    ImageClickListener(BookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.imageLayout.setVisibility(activity.imageLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
