/*
 * Handles an item in the more-options menu. It closes the menu, logs a click for the tapped view's
 * id, then logs the activity's item map.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class PdfMoreItemClickListener implements View.OnClickListener {
    final PdfMoreFragment fragment;

    PdfMoreItemClickListener(PdfMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeMenu();
        EventTracker.trackClick(fragment, fragment.getItemTag(v.getId()));
        EventTracker.trackItemMap(fragment.activity, fragment.activity.getItemMap());
    }
}
