/*
 * On click, sets the fragment's page click mode back to 0 and logs the click under the tag found
 * for the clicked view's id.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class PdfLayoutResetClickListener implements View.OnClickListener {
    final PdfLayoutFragment fragment;

    PdfLayoutResetClickListener(PdfLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setPageClickMode(0);
        EventTracker.trackClick(fragment, fragment.getItemTag(v.getId()));
    }
}
