/*
 * Opens an AdReaderFragment with the current chapter's title and the next one, once a chapter page
 * has rendered. It runs only when the activity has a secondAdModel, bookOrigin is neither 1 nor 4,
 * and the network is connected. The titles come from a scan of the activity's catalog chapter list
 * for the position's chapterId. When the matched chapter is the last one, the second title is
 * "End". Nothing is shown if the id is empty or is not in the list.
 */
package ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydreader.document.BookDocument.ChapterInfo;
import com.belderix.iydreader.menu.AdReaderFragment;
import com.belderix.iydreader.uireader.ReaderPosition;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.net.NetworkUtils;

import java.util.List;

class AdChapterRunnable implements Runnable {
    final ReaderActivityListener owner;
    final ReaderPosition chapter;
    final String bookName;

    AdChapterRunnable(ReaderActivityListener owner, ReaderPosition chapter, String bookName) {
        this.owner = owner;
        this.chapter = chapter;
        this.bookName = bookName;
    }

    @Override
    public void run() {
        Logger.i("Caojx", "admodel_chaping123456=" + owner.activity.secondAdModel);
        // Books whose bookOrigin is 1 or 4 never reach the catalog scan, whatever ad model is set.
        if (owner.activity.secondAdModel != null && 1 != owner.activity.bookOrigin && 4 != owner.activity.bookOrigin) {
            List<ChapterInfo> totalList = owner.activity.getChapterListForCatalog();
            String chapterId = chapter.chapterId;
            if (!TextUtils.isEmpty(chapterId)) {
                int length = totalList.size();
                String title1 = "";
                String title2 = "";
                // This local shadows the chapter field, so from here on "chapter" means a catalog
                // entry, not the position passed in.
                ChapterInfo chapter;
                for (int i = 0; i < length; i++) {
                    chapter = totalList.get(i);
                    String info = chapter.chapterId;
                    // The first match wins because of the break. Example: with ids [a, b, c] and
                    // chapterId "b", title1 is b's title and title2 is c's title; with chapterId
                    // "c", title2 becomes "End".
                    if (chapterId.equals(info)) {
                        title1 = chapter.title;
                        if (i + 1 < length) {
                            chapter = totalList.get(i + 1);
                            title2 = chapter.title;
                        } else {
                            title2 = "End";
                        }
                        break;
                    }
                }
                // title1 stays empty when no entry matched or when the matched entry has an empty
                // title, and in either case no fragment is added.
                if (!TextUtils.isEmpty(title1) && !TextUtils.isEmpty(title2)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title1", title1);
                    bundle.putString("title2", title2);
                    bundle.putString("bookName", bookName);
                    if (NetworkUtils.isConnected(owner.activity)) {
                        // The bundle carries both titles plus the book name captured when this
                        // runnable was built, and the fragment is registered under its class name.
                        owner.activity.addFragment(AdReaderFragment.class.getName(), AdReaderFragment.class, bundle, -1, -1);
                    }
                }
            }
        }
    }
}
