/*
 * Closes the layout fragment when its root area is tapped and records a page-show event for the
 * underlying activity. This happens only when the activity and its item map are both present;
 * otherwise the tap does nothing.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class PdfLayoutMoreClickListener implements View.OnClickListener{

    final PdfLayoutFragment pdfLayoutFragment;

    PdfLayoutMoreClickListener(PdfLayoutFragment lf) {
        pdfLayoutFragment = lf;
    }

    @Override
    public void onClick(View v) {
        if (pdfLayoutFragment.activity != null && pdfLayoutFragment.activity.getItemMap() != null) {
            pdfLayoutFragment.closeFragment();
            EventTracker.trackPageShow(pdfLayoutFragment.activity, pdfLayoutFragment.activity.getItemMap());
        }
    }
}
