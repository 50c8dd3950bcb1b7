/*
 * Marks the up/down page-click option as selected by passing 1 to setPageClickMode, then logs the
 * click. No preference is written here.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class PdfLayoutPageClickListener implements View.OnClickListener{

    final PdfLayoutFragment pdfLayoutFragment;

    PdfLayoutPageClickListener(PdfLayoutFragment lf) {
        pdfLayoutFragment = lf;
    }

    @Override
    public void onClick(View v) {
        pdfLayoutFragment.setPageClickMode(1);
        EventTracker.trackClick(pdfLayoutFragment, pdfLayoutFragment.getItemTag(v.getId()));
    }
}
