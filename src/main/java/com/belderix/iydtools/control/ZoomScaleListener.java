package com.belderix.iydtools.control;

import android.view.ScaleGestureDetector;

/**
 * Zooms a zoom list around the fingers, between 1x and 3x.
 */
class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ZoomListView listView;

    ZoomScaleListener(ZoomListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        listView.scale = Math.max(1f, Math.min(ZoomListView.MAX_SCALE, listView.scale * detector.getScaleFactor()));
        listView.pivotX = detector.getFocusX();
        listView.pivotY = detector.getFocusY();
        listView.invalidate();
        return true;
    }
}
