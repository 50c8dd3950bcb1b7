package com.belderix.iydcore.model;

import android.view.View;

/**
 * Tap on one item of a MyHorizontalScrollView, passed on with the item's position.
 */
class ItemViewClickListener implements View.OnClickListener {
    final MyHorizontalScrollView scrollView;
    final int position;

    ItemViewClickListener(MyHorizontalScrollView scrollView, int position) {
        this.scrollView = scrollView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (scrollView.itemClickListener != null) {
            scrollView.itemClickListener.onClick(v, position);
        }
    }
}
