/*
 * Click handler for items in the PDF layout menu. It closes the menu, logs a click tagged by the
 * tapped view's id, then logs the activity's item map.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class PdfLayoutItemClickListener implements View.OnClickListener {
    final PdfLayoutFragment fragment;

    PdfLayoutItemClickListener(PdfLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeMenu();
        EventTracker.trackClick(fragment, fragment.getItemTag(v.getId()));
        EventTracker.trackItemMap(fragment.activity, fragment.activity.getItemMap());
    }
}
