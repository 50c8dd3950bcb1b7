package com.belderix.iydreader.menu;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

import ui.IydReaderActivity;

/**
 * Opens the book's comment list page.
 */
class MenuCommentClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    MenuCommentClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        fragment.dismiss();
        IydReaderActivity activity = fragment.activity;
        String version = "5.9.6";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName.substring(0, 5);
        } catch (PackageManager.NameNotFoundException e) {
            // keeps the default version
        }
        String bookName = activity.getBookmarkInternal() == null ? "" : activity.getBookmarkInternal().bookName;
        String url = "http://forum.bookapp.example/v2/Comment/SanweiCommentList?apikey=YOUR_API_KEY&book_id="
                + activity.getBookId() + "&user_id=" + PrefUtil.getString(SPKey.USER_ID, "") + "&name=" + Uri.encode(bookName)
                + "&clientVersion=" + version;
        activity.getEventBus().post(new OpenSkinPageEvent(IydReaderActivity.class, url, "comment", "list",
                "read_comment_list", activity.getBookId(), bookName));
    }
}
