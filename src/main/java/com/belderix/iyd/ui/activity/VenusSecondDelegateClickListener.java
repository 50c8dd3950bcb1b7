/*
 * Passes each click straight to the activity's handleClick, which decides what the clicked view
 * does.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class VenusSecondDelegateClickListener implements View.OnClickListener {

    final VenusActivity activity;

    VenusSecondDelegateClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }

}
