/*
 * When clicked, builds the comment-list page URL from the book id, the stored user id, the
 * URI-encoded book name and the client version. It then posts an OpenSkinPageEvent on the
 * activity's bus to open that page and records a tracking event.
 */
package ui;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class CommentListClickListener implements View.OnClickListener {
    final IydReaderActivity activity;

    CommentListClickListener(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This default is kept when the package lookup throws NameNotFoundException.
        String version = "5.9.6";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName.substring(0, 5);
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Only the book name goes through Uri.encode; the book id and user id are inserted as they
        // are.
        String params = "book_id=" + activity.bookStringId
                + "&user_id=" + PrefUtil.getString(SPKey.USER_ID, "")
                + "&name=" + Uri.encode(activity.bookName)
                + "&clientVersion=" + version;
        String url = "http://forum.example/v2/Comment/SanweiCommentList?apikey=YOUR_API_KEY";
        // The base URL already has a query string, so the parameters are joined with "&"; the "?"
        // branch applies only if that base changes.
        if (url.contains("?")) {
            url += "&" + params;
        } else {
            url += "?" + params;
        }
        // The event carries the URL, the constants "comment", "list" and "read_comment_list", and
        // the book id and name.
        OpenSkinPageEvent event = new OpenSkinPageEvent(IydReaderActivity.class, url, "comment", "list", "read_comment_list", activity.bookStringId, activity.bookName);
        activity.mEvent.post(event);
        EventTracker.onEvent(activity, "readactivity_chapter_end_comment_comment");
    }
}
