/*
 * Updates the level label of BookCommentActivity whenever its rating bar changes, mapping the
 * whole-star count to one of five text labels or to an empty label.
 */
package cn.velvinor.comment;

import android.util.Log;
import android.widget.RatingBar;

import com.app.comment.res.R;
import com.belderix.iydtools.utils.EventTracker;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final BookCommentActivity activity;

    RatingChangeListener(BookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        // A click is reported on every change, whether the user or code made it, because fromUser
        // is not checked.
        EventTracker.trackClick(activity, activity.getItemTag(Integer.valueOf(R.id.star_bar)));
        Log.e("--qrating", rating + "");
        // The cast truncates, so 2.5 stars shows the level-2 label and anything under one star
        // clears the text; values outside 0 to 5 leave the label as it was.
        switch ((int) rating) {
            case 0:
                activity.levelText.setText("");
                break;
            case 1:
                activity.levelText.setText(activity.getString(R.string.str_share_commnet_level1));
                break;
            case 2:
                activity.levelText.setText(activity.getString(R.string.str_share_commnet_level2));
                break;
            case 3:
                activity.levelText.setText(activity.getString(R.string.str_share_commnet_level3));
                break;
            case 4:
                activity.levelText.setText(activity.getString(R.string.str_share_commnet_level4));
                break;
            case 5:
                activity.levelText.setText(activity.getString(R.string.str_share_commnet_level5));
                break;
            default:
                break;
        }

    }
}
