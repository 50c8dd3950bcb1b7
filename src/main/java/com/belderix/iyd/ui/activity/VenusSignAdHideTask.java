/*
 * Runnable that hides the sign-in ad view of the activity, reached through the click listener that
 * posted it.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class VenusSignAdHideTask implements Runnable {

    final VenusSignAdClickListener outerListener;

    VenusSignAdHideTask(VenusSignAdClickListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void run() {
        outerListener.activity.signAdView.setVisibility(View.GONE);
    }

}
