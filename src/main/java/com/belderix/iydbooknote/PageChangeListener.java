package com.belderix.iydbooknote;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * The style shown becomes the chosen one: its thumbnail is framed and scrolled into view.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final BookNoteStyleActivity activity;

    PageChangeListener(BookNoteStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentStyle = position;
        EventTracker.trackClick(activity, activity.styleNames[position]);
        for (int i = 0; i < activity.thumbContainer.getChildCount(); i++) {
            activity.thumbContainer.getChildAt(i).setBackgroundColor(i == position ? Color.parseColor("#3ba924") : Color.TRANSPARENT);
        }
        View thumb = activity.thumbContainer.getChildAt(position);
        // Scrolled only when the thumbnail lies outside the part of the strip in view.
        if (thumb != null && (position < activity.selectedIndex
                || thumb.getRight() > activity.thumbScroll.getScrollX() + activity.thumbScroll.getWidth())) {
            activity.thumbScroll.smoothScrollTo(thumb.getLeft(), 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
