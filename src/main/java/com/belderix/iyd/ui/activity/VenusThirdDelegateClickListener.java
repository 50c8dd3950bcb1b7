/*
 * Hands every click to the activity's handleClick, so this listener holds no logic of its own.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class VenusThirdDelegateClickListener implements View.OnClickListener {

    final VenusActivity activity;

    VenusThirdDelegateClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }

}
