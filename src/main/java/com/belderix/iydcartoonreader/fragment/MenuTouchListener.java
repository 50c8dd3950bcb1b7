/*
 * Consumes every touch on its view by returning true, so that view's own touch handling never runs
 * and the event goes no further.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener implements View.OnTouchListener {
    final CartoonMenuFragment menuFragment;

    MenuTouchListener(CartoonMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
