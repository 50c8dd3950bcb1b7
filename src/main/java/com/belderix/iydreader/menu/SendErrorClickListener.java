package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Opens the error report for the book.
 */
class SendErrorClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    SendErrorClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        fragment.dismiss();
        fragment.activity.openSendErrorMenu();
    }
}
