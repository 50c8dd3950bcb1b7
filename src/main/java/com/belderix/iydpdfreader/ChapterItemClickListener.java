/*
 * Handles a tap on a chapter row. Row 0, or any row whose outline item has a nonzero page, jumps
 * to that page. Other rows may ask for the book to be downloaded and set the activity result. Both
 * paths log an event keyed by the fragment's class name and the row position, then close the
 * catalog.
 */
package com.belderix.iydpdfreader;

import android.view.View;
import android.widget.AdapterView;

import com.artifex.mupdfdemo.OutlineActivityData;
import com.belderix.iydcore.event.download.DownloadBookEvent;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydcore.event.reader.JumpPageEvent;
import com.belderix.iydtools.utils.EventTracker;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final ChapterListFragment chapterListFragment;

    ChapterItemClickListener(ChapterListFragment cf) {
        chapterListFragment = cf;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        String eventKey = chapterListFragment.getClass().getSimpleName();

        // Row 0 always jumps, even when its page is 0, because the short-circuit skips the mItems
        // check for it.
        if (position == 0 || chapterListFragment.mItems[position].page != 0) {
            // Stores the list's first visible row in the OutlineActivityData singleton before the
            // jump is posted.
            OutlineActivityData.get().position = chapterListFragment.outLineListView.getFirstVisiblePosition();
            // 数据放在outLine中存着
            chapterListFragment.mEvent.post(new JumpPageEvent(chapterListFragment.mItems[position].page));
        } else {

            /**
             * 重新载入
             */
            if (chapterListFragment.bookId != null && !"download".equals(chapterListFragment.pdfStatus)) {

                // A download is requested only when a bookId exists and pdfStatus is not already
                // "download". The request names this activity's class and OpenBookEvent as its
                // node.
                chapterListFragment.activity.showLoadingDialog("载入中，请稍候...", true);
                String nodeName = OpenBookEvent.class.getName();
                DownloadBookEvent event = new DownloadBookEvent(chapterListFragment.bookId, "download", chapterListFragment.activity.getClass().getName(), nodeName);
                chapterListFragment.mEvent.post(event);
            }

            // The result -10 is set whether or not a download request was posted.
            chapterListFragment.activity.setResult(-10);
        }

        // For a ChapterListFragment, tapping row 3 logs the key ChapterListFragment_chapter_3.
        EventTracker.trackEvent(eventKey + "_chapter_" + position, eventKey);
        chapterListFragment.activity.popCatalogFragment();
    }
}
