/*
 * On click, closes the more-options menu, asks the activity to open sharing, then logs the click
 * under the tag for the tapped view's id.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class PdfMoreShareClickListener implements View.OnClickListener {
    final PdfMoreFragment fragment;

    PdfMoreShareClickListener(PdfMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeMenu();
        fragment.activity.gotoShare();
        EventTracker.trackClick(fragment, fragment.getItemTag(v.getId()));
    }
}
