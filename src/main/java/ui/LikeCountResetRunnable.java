/*
 * Sets the like-count view to "0" after the count request fails; LikeCountCallback posts it to the
 * UI thread.
 */
package ui;

class LikeCountResetRunnable implements Runnable {
    final LikeCountCallback owner;

    LikeCountResetRunnable(LikeCountCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.likeCountView.setText("0");
    }
}
