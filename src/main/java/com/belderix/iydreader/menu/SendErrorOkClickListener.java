package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Sends the error report.
 */
class SendErrorOkClickListener implements View.OnClickListener {
    final SendErrorFragment fragment;

    SendErrorOkClickListener(SendErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        fragment.send();
    }
}
