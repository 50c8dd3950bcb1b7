/*
 * Runnable posted to the UI thread when a comment request yields no entries; it hides the bottom
 * comment area and puts the default content string in the info view.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.AppResourceIds.StringRes;

class CommentEmptyUpdateTask implements Runnable {

    final CommentRequestCallback owner;

    CommentEmptyUpdateTask(CommentRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.readerActivity.commentsBottomLayout.setVisibility(View.GONE);
        owner.readerActivity.ttsInfoView.setText(owner.readerActivity.getString(StringRes.str_reader_content_default));
    }
}
