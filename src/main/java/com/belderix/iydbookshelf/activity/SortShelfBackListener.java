/*
 * Back button handler: a click finishes the sort shelf activity, returning to the previous screen.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;

class SortShelfBackListener implements View.OnClickListener {

    final SortShelfActivity activity;

    SortShelfBackListener(SortShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
