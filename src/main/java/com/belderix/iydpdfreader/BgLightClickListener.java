/*
 * Handles a tap on one of the background-light buttons. It logs the click under the tapped view's
 * item tag, then applies the light index to the activity and moves the selection highlight to it,
 * but only when the fragment's activity and bgLightPoint are both set.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BgLightClickListener implements View.OnClickListener{

    final PdfLayoutFragment pdfLayoutFragment;
    /**
     * Position in PdfLayoutFragment's bgLightButtons array, 0 to 3. The same value is passed to
     * the activity and to setBgLightSelection.
     */
    final int bgLightIndex;

    BgLightClickListener(PdfLayoutFragment lf,int i) {
        pdfLayoutFragment = lf;
        bgLightIndex = i;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(pdfLayoutFragment, pdfLayoutFragment.getItemTag(v.getId()));
        if (pdfLayoutFragment.activity != null && pdfLayoutFragment.bgLightPoint != null) {
            pdfLayoutFragment.activity.setBackgroundLight(bgLightIndex);
            pdfLayoutFragment.setBgLightSelection(bgLightIndex);
        }
    }
}
