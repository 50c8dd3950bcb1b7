/*
 * Runs on the UI thread after a successful like. It sets isInitialized so further clicks only
 * toast, adds one to the like count held in searchPageIndex, switches the icon to the liked image,
 * and shows the new count capped as "99+".
 */
package ui;

import com.belderix.iydreader.AppResourceIds;

class ChapterLikeUiUpdater implements Runnable {
    final ChapterLikeCallback owner;

    ChapterLikeUiUpdater(ChapterLikeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.isInitialized = true;
        owner.owner.activity.searchPageIndex++;
        owner.owner.activity.likeImage.setImageResource(AppResourceIds.Drawable2.reader_chaptercomment_liked);
        // Example: a count of 99 becomes 100 and shows "99+", while 4 becomes 5 and shows "5".
        if (owner.owner.activity.searchPageIndex > 99) {
            owner.owner.activity.likeCountView.setText("99+");
        } else if (Integer.valueOf(owner.owner.activity.searchPageIndex) == 0) {
            owner.owner.activity.likeCountView.setText("0");
        } else {
            owner.owner.activity.likeCountView.setText(String.valueOf(owner.owner.activity.searchPageIndex));
        }
    }
}
