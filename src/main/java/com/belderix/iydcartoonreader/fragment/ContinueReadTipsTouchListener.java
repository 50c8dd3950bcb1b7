/*
 * Touch handler for the continue-reading tips fragment that takes in every touch without acting on
 * it.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.MotionEvent;
import android.view.View;

class ContinueReadTipsTouchListener implements View.OnTouchListener {

    final ContinueReadTipsFragment fragment;

    ContinueReadTipsTouchListener(ContinueReadTipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every event, so the view's own touch handling never runs and the
        // gesture is not passed on.
        return true;
    }
}
