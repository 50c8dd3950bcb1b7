/*
 * Forwards every click unchanged to the activity's handleClick, so all of the click handling lives
 * there.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class VenusFirstDelegateClickListener implements View.OnClickListener {

    final VenusActivity activity;

    VenusFirstDelegateClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }

}
