/*
 * Records a tap on a logout fragment item by its view tag and then closes the fragment; unlike the
 * confirm handler, it posts no event.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class LogoutItemClickListener implements View.OnClickListener {

    final LogoutFragment fragment;

    LogoutItemClickListener(LogoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
        fragment.closeFragment();
    }
}
