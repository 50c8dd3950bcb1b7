/*
 * Follows the continuous list reader's scrolling. Each change of the first visible item is
 * recorded as a chapter view. When scrolling stops, the listener updates currentIndex and clears
 * the fast-fling pause flag with an adapter refresh. It shows a first-chapter toast or requests
 * more content at the ends, and posts a chapter change once for each newly reached chapter.
 */
package com.belderix.iydcartoonreader;

import android.view.View;
import android.widget.AbsListView;

import com.belderix.iydtools.ToastUtil;

class CartoonScrollListener implements AbsListView.OnScrollListener {

    final IydCartoonReaderActivity activity;
    /**
     * First visible position from the previous onScroll call. It detects a change and becomes
     * currentIndex when scrolling stops.
     */
    int lastFirstItem;
    boolean settled;

    CartoonScrollListener(IydCartoonReaderActivity activity0) {
        activity = activity0;
        lastFirstItem = 0;
        settled = true;
    }

    public void onScrollStateChanged(AbsListView absListView, int i) {
        try {
            if (i == 0) {
                activity.currentIndex = lastFirstItem;
                settled = true;
                // chapterRecordPaused is set by CartoonZoomClickListener on a fling faster than
                // 8000. The list is refreshed only when that fling ends without a new touch.
                if (activity.chapterRecordPaused) {
                    activity.chapterRecordPaused = false;
                    activity.listAdapter.notifyDataSetChanged();
                }
                // lightLevel holds the last f2 passed to CartoonZoomClickListener.onScroll. A
                // negative value while the first child's top is 0 shows the toast. The surrounding
                // catch also covers getChildAt(0) returning null on an empty list.
                if (activity.lightLevel < 0F && activity.listView.getChildAt(0).getTop() == 0) {
                    ToastUtil.showShort(activity.mApp, activity.getResources().getString(
                            R.string.str_cartoon_first_chapter));
                } else if (activity.listView.getLastVisiblePosition() == activity.listView
                        .getCount() - 1) {
                    String s = activity.chapters.get(
                            activity.chapters.size() - 1).chapterId;
                    activity.requestChapterDownload(s);
                }
                CartoonChapter carton = activity.chapterAt(activity.currentIndex);
                // pendingChapter remembers the last posted chapter. Because equals compares only
                // chapterId, postChapterChange runs only when the chapter at currentIndex has a
                // different id.
                if (carton != null && !carton.equals(activity.pendingChapter)) {
                    activity.postChapterChange(carton);
                    activity.pendingChapter = carton;
                }
            } else if (i == SCROLL_STATE_TOUCH_SCROLL) {
                settled = false;
                // A new touch clears the pause flag without refreshing the adapter.
                activity.chapterRecordPaused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onScroll(AbsListView absListView, int i, int j, int k) {
        // Records only when the first visible item changes and the list is the visible reader.
        if (i != lastFirstItem && activity.listView.getVisibility() == View.VISIBLE)
            activity.recordChapterView(i);
        lastFirstItem = i;
    }
}
