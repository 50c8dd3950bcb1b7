/*
 * Forwards the toggle's checked state to the activity's setStatusMore and logs a click under the
 * fixed more_detail_status tag, on every change in either direction.
 */
package com.belderix.iydpdfreader;

import android.widget.CompoundButton;

import com.belderix.iydtools.utils.EventTracker;

class PdfLayoutMoreDetailListener implements CompoundButton.OnCheckedChangeListener {
    final PdfLayoutFragment fragment;

    PdfLayoutMoreDetailListener(PdfLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.activity.setStatusMore(isChecked);
        EventTracker.trackClick(fragment, fragment.getItemTag(PdfResourceIds.Id.more_detail_status));
    }
}
