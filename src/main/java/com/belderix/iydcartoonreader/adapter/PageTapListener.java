package com.belderix.iydcartoonreader.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A tap (a touch that did not move) on a page: left third back, right third forward, middle
 * the menu. A drag is left to the pager.
 */
class PageTapListener implements View.OnTouchListener {

    final CartoonPagerAdapter adapter;
    float downX;
    float downY;

    PageTapListener(CartoonPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || adapter.chapterNavListener == null) {
            return true;
        }
        int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
            return true;
        }
        float third = v.getWidth() / 3f;
        if (event.getX() < third) {
            adapter.chapterNavListener.onDownloadFinish();
        } else if (event.getX() > third * 2) {
            adapter.chapterNavListener.onDownloadStart();
        } else {
            adapter.chapterNavListener.onDownloadProgress();
        }
        return true;
    }
}
