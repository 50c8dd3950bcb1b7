/*
 * Click handler bound to one chapter row. A chapter already marked downloaded is opened, and any
 * other goes to the purchase flow. Either way the click is logged with an event name built from
 * the hosting fragment's class name and the row position.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.utils.EventTracker;

class CartoonChapterItemClickListener implements View.OnClickListener {

    final com.belderix.iydcartoonreader.fragment.CartoonChapterListFragment.ChapterAdapter adapter;
    final com.belderix.iydcartoonreader.CartoonChapter chapter;
    final int position;

    CartoonChapterItemClickListener(com.belderix.iydcartoonreader.fragment.CartoonChapterListFragment.ChapterAdapter chapteradapter, CartoonChapter cartoonchapter, int i) {
        adapter = chapteradapter;
        chapter = cartoonchapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (chapter.downloaded)
            adapter.fragment.openChapter(chapter.chapterId);
        else
            adapter.fragment.buyChapter(chapter.chapterId);
        String simpleName = adapter.fragment.getClass().getSimpleName();
        // For a fragment class named ListFrag and position 3, the event name is ListFrag_chapter_3
        // and the class name is passed as the second argument.
        EventTracker.trackChapterClick((new StringBuilder()).append(simpleName).append("_chapter_").append(position).toString(), simpleName);
    }
}
