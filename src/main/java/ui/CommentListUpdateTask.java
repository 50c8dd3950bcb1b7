/*
 * Runnable posted to the UI thread with a parsed, non-empty comment list; it fills the reader's
 * comment views and shows the comment bar. With two or more entries the first two comments are
 * shown together with the divider and control row. With exactly one entry only the first slot is
 * filled and the second row is hidden.
 */
package ui;

import android.text.Html;
import android.view.View;

import com.belderix.iydcore.comment.Comment;
import com.belderix.iydreader.AppResourceIds.StringRes;

import java.util.List;

class CommentListUpdateTask implements Runnable {

    final CommentRequestCallback owner;
    /**
     * Raw list of Comment objects; the callback that posts this task only sends non-empty lists,
     * so index 0 always exists.
     */
    final List comments;

    CommentListUpdateTask(CommentRequestCallback owner, List comments) {
        this.owner = owner;
        this.comments = comments;
    }

    @Override
    public void run() {
        // Example: three comments show entries 0 and 1 and the "more" string; entries beyond index
        // 1 are passed to loadBookCovers but get no text views here.
        if (comments.size() > 1) {
            owner.readerActivity.loadBookCovers(comments);
            owner.readerActivity.commentTextView.setText(((Comment) comments.get(0)).name);
            owner.readerActivity.commentHintView.setText(((Comment) comments.get(1)).name);
            // Comment bodies arrive as HTML from the server, so they are rendered through
            // Html.fromHtml rather than set as plain text.
            owner.readerActivity.ttsStatusView.setText(Html.fromHtml(((Comment) comments.get(0)).content));
            owner.readerActivity.ttsTitleView.setText(Html.fromHtml(((Comment) comments.get(1)).content));
            owner.readerActivity.ttsInfoView.setText(owner.readerActivity.getString(StringRes.str_reader_content_more));
            owner.readerActivity.ttsDividerView.setVisibility(View.VISIBLE);
            owner.readerActivity.ttsControlLayout.setVisibility(View.VISIBLE);
        } else {
            // Single-comment case: the second name and body views are left untouched, and the
            // divider and control row are hidden so no empty second slot shows.
            owner.readerActivity.loadBookCovers(comments);
            owner.readerActivity.commentTextView.setText(((Comment) comments.get(0)).name);
            owner.readerActivity.ttsStatusView.setText(Html.fromHtml(((Comment) comments.get(0)).content));
            owner.readerActivity.ttsInfoView.setText(owner.readerActivity.getString(StringRes.str_reader_content_one));
            owner.readerActivity.ttsDividerView.setVisibility(View.GONE);
            owner.readerActivity.ttsControlLayout.setVisibility(View.GONE);
        }
        // Both branches end by making the bottom layout and the bar visible, undoing the GONE set
        // by CommentEmptyUpdateTask.
        owner.readerActivity.commentsBottomLayout.setVisibility(View.VISIBLE);
        owner.readerActivity.commentsBarLayout.setVisibility(View.VISIBLE);
    }
}
