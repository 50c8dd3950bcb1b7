package com.belderix.iydreader.menu;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the search panel from reaching the page under it.
 */
class PopupWindowTask implements View.OnTouchListener {
    final FullSearchFragment fragment;

    PopupWindowTask(FullSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
