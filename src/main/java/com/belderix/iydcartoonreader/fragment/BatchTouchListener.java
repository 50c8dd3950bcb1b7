package com.belderix.iydcartoonreader.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the download manager from reaching the pages below it.
 */
class BatchTouchListener implements View.OnTouchListener {

    final BatchDownloadManageFragment fragment;

    BatchTouchListener(BatchDownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
