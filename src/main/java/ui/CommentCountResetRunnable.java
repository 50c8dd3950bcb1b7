/*
 * Sets the comment-count view to "0" after the count request fails; CommentCountCallback posts it
 * to the UI thread.
 */
package ui;

class CommentCountResetRunnable implements Runnable {
    final CommentCountCallback owner;

    CommentCountResetRunnable(CommentCountCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.commentCountView.setText("0");
    }
}
