package com.belderix.iydcartoonreader.fragment;

import android.view.View;

/**
 * Closes the bookmark popup without deleting.
 */
class MarkPopCancelListener implements View.OnClickListener {

    final CartoonMarkPop pop;

    MarkPopCancelListener(CartoonMarkPop pop) {
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        pop.dismiss();
    }
}
