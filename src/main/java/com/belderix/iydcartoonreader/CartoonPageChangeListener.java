/*
 * Watches ViewPager scrolling to record chapter views. When a drag ends at either end, it requests
 * more content or tells the user this is already the first chapter.
 */
package com.belderix.iydcartoonreader;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.Logger;

class CartoonPageChangeListener implements ViewPager.OnPageChangeListener {

    final IydCartoonReaderActivity activity;
    /**
     * Page index from the latest onPageScrolled call, checked when scrolling becomes idle.
     */
    int position;
    /**
     * Stays true only while every scroll callback since the last idle state reported a zero pixel
     * offset.
     */
    boolean settled;

    CartoonPageChangeListener(IydCartoonReaderActivity activity0) {
        activity = activity0;
        position = 0;
        settled = true;
    }

    public void onPageScrolled(int i, float f, int j) {
        position = i;
        Logger.i("zhangsan", "mCartoonViewPager");
        // A nonzero offset means the pages actually moved, so reaching an end through normal
        // paging does not trigger the end handling.
        if (j != 0)
            settled = false;
    }

    public void onPageSelected(int i) {
        activity.currentIndex = i;
        if (activity.viewPager.getVisibility() == View.VISIBLE)
            activity.recordChapterView(i);
    }

    // 滑动状态改变时触发 在首尾页停止时加载下一章或提示已是第一章

    public void onPageScrollStateChanged(int i) {
        // 如果是静止
        if (i == 0) {
            // On an end page with no movement, the gesture is treated as pulling past that end.
            // The last page requests content keyed by the last chapter's id.
            if (position == activity.pagerAdapter.getCount() - 1 && settled) {
                String s = activity.chapters.get(
                        activity.chapters.size() - 1).chapterId;
                activity.requestChapterDownload(s);
            } else if (position == 0 && settled) {
                ToastUtil.showShort(activity.mApp, activity.getResources().getString(
                        R.string.str_cartoon_first_chapter));
            }
            // Reset so the next gesture starts as unmoved.
            settled = true;
        }
    }
}
