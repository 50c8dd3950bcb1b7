/*
 * Handles taps, flings and scrolls from the zoomable list reader. A tap's vertical position picks
 * the action: the band strictly between 30% and 60% of mHeight opens the menu fragment, the band
 * above it scrolls up half a screen, and anything else scrolls down. Fling speed and scroll values
 * are stored on the activity for CartoonScrollListener to read when scrolling stops.
 */
package com.belderix.iydcartoonreader;

import android.os.Build;

import com.belderix.iydcartoonreader.fragment.CartoonMenuFragment;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.control.ZoomListView;
import com.belderix.iydtools.utils.DeviceUtil;

class CartoonZoomClickListener implements ZoomListView.OnZoomClickViewListener {
    final IydCartoonReaderActivity activity;

    CartoonZoomClickListener(IydCartoonReaderActivity activity0) {
        activity = activity0;
    }

    public void onViewClick(float f, float f1) {
        // Example: with mHeight 1000, a tap at y between 300 and 600, exclusive, opens the menu.
        if (f1 > 0.3D * (double) activity.mHeight
                && f1 < 0.6D * (double) activity.mHeight) {
            if (!DeviceUtil.isAvailable(activity)) {
                return;
            }
            activity.addFragment(CartoonMenuFragment.class.getName(),
                    CartoonMenuFragment.class,
                    null, android.R.anim.fade_in, android.R.anim.fade_out);
            return;
        }
        // For that height, y between 0 and 300, exclusive, scrolls up. y of exactly 0, 300 or 600
        // falls through to scrolling down.
        if (f1 > 0.0F && f1 < 0.3D * (double) activity.mHeight) {
            //判断是否已经到顶部了
            if (activity.listView
                    .getFirstVisiblePosition() > 0 || activity.listView.getChildAt(0).getTop() <= 0) {
                if (activity.listView.getChildAt(0).getTop() == 0) {
                    ToastUtil.showShort(activity.mApp, activity.getResources().getString(
                            R.string.str_cartoon_first_chapter));
                }
                // From API level 8, the list animates by half a screen over 680 ms. Older levels
                // jump one item by stepping currentIndex.
                if (Build.VERSION.SDK_INT >= 8)
                    activity.listView.smoothScrollBy(-activity.mHeight / 2, 680);
                else
                    activity.listView.setSelection(activity.currentIndex = activity.currentIndex - 1);
            }

        } else {
            if (activity.listView
                    .getFirstVisiblePosition() < activity.listAdapter
                    .getCount()) {
                if (Build.VERSION.SDK_INT >= 8)
                    activity.listView.smoothScrollBy(activity.mHeight / 2, 680);
                else
                    activity.listView.setSelection(activity.currentIndex = activity.currentIndex + 1);
            }
        }
    }

    public void onFling(float f) {
        // A fling faster than 8000 in either direction sets the pause flag, which
        // CartoonScrollListener clears at idle with an adapter refresh.
        if (Math.abs(f) > 8000F)
            activity.chapterRecordPaused = true;
    }

    public void onScroll(float f, float f2) {
        // Stores f2, whose sign CartoonScrollListener checks at the top of the list.
        activity.lightLevel = f2;
    }
}
