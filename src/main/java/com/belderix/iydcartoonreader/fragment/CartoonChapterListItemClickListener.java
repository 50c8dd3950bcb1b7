/*
 * Item-click handler for the chapter ListView. It ignores position 0; for any other row it opens
 * or buys the chapter depending on its downloaded flag, then logs the click.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

class CartoonChapterListItemClickListener implements AdapterView.OnItemClickListener {

    final CartoonChapterListFragment fragment;

    CartoonChapterListItemClickListener(CartoonChapterListFragment cartoonchapterlistfragment) {
        fragment = cartoonchapterlistfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Position 0 is treated as the header row, so it is only logged and nothing is opened.
        if (i == 0) {
            Logger.info("KeyBoard", "haderview\u4E0D\u80FD\u70B9\u51FB");
            return;
        }
        Logger.info("catalogList", (new StringBuilder()).append("i:").append(i).append("  l:").append(l).toString());
        // The chapter is fetched by the row id l rather than by position i, so the header row does
        // not shift the lookup as long as the adapter's ids equal its indexes.
        CartoonChapter cartoonchapter = (CartoonChapter) fragment.adapter.getItem((int) l);
        if (cartoonchapter.downloaded)
            fragment.openChapter(cartoonchapter.chapterId);
        else
            fragment.buyChapter(cartoonchapter.chapterId);
        String simpleName = fragment.getClass().getSimpleName();
        // The event name uses the list position i, so the first chapter row under the header is
        // logged as _chapter_1.
        EventTracker.trackChapterClick((new StringBuilder()).append(simpleName).append("_chapter_").append(i).toString(), simpleName);
    }
}
