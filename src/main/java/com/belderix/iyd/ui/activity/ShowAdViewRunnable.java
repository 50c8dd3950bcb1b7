/*
 * Does a single step when run: it makes the logo activity's choiceLayout visible, whatever the
 * class name suggests.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class ShowAdViewRunnable implements Runnable {

    final IydLogoActivity activity;

    ShowAdViewRunnable(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.choiceLayout.setVisibility(View.VISIBLE);
    }
}
