/*
 * Closes the logout fragment when its cancel control is tapped, without recording any analytics
 * event.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class LogoutCancelClickListener implements View.OnClickListener {

    final LogoutFragment fragment;

    LogoutCancelClickListener(LogoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeFragment();
    }
}
