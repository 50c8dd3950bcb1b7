/*
 * When the like control is clicked, shows an "already liked" toast if activity.isInitialized is
 * true. Otherwise it sends a like request to PRAISE_BOOK_URL plus the book's string id and records
 * a tracking event. ChapterLikeCallback handles the reply.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.net.ApiUrls;

class ChapterLikeClickListener implements View.OnClickListener {
    final IydReaderActivity activity;

    ChapterLikeClickListener(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isInitialized is set from hasPraise by LikeCountCallback and set to true by
        // ChapterLikeUiUpdater after a successful like, so later clicks only toast.
        if (activity.isInitialized) {
            ToastUtil.showShort(activity.getApp(), activity.getString(AppResourceIds.StringRes.str_reader_str_liked));
        } else {
            String url = ApiUrls.PRAISE_BOOK_URL + activity.bookStringId;
            activity.mApp.getHttpClient().request(url, getClass(), "like", null,
                    new ChapterLikeCallback(this));
            EventTracker.onEvent(activity, "readactivity_chapter_end_comment_like");
        }
    }
}
