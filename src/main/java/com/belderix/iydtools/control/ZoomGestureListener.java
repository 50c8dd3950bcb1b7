package com.belderix.iydtools.control;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Passes a zoom list's taps, flings and scrolls to its listener.
 */
class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ZoomListView listView;

    ZoomGestureListener(ZoomListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (listView.zoomClickListener != null) {
            listView.zoomClickListener.onViewClick(e.getX(), e.getY());
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (listView.zoomClickListener != null) {
            listView.zoomClickListener.onFling(velocityY);
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (listView.zoomClickListener != null) {
            listView.zoomClickListener.onScroll(distanceX, distanceY);
        }
        return false;
    }
}
