/*
 * Shows the fetched like count, capped as "99+", and switches to the liked icon when the user has
 * already liked the book.
 */
package ui;

import com.belderix.iydreader.AppResourceIds;

class LikeCountUpdateRunnable implements Runnable {
    final LikeCountCallback owner;

    LikeCountUpdateRunnable(LikeCountCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Example: 120 shows "99+", 0 shows "0", and 7 shows "7".
        if (owner.activity.searchPageIndex > 99) {
            owner.activity.likeCountView.setText("99+");
        } else if (owner.activity.searchPageIndex == 0) {
            owner.activity.likeCountView.setText("0");
        } else {
            owner.activity.likeCountView.setText(String.valueOf(owner.activity.searchPageIndex));
        }
        // The icon is only ever switched to liked here, never back, so a false hasPraise keeps
        // whatever image the view already has.
        if (owner.activity.isInitialized) {
            owner.activity.likeImage.setImageResource(AppResourceIds.Drawable2.reader_chaptercomment_liked);
        }
    }
}
