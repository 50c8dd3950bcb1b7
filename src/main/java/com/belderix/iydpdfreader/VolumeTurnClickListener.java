/*
 * Chooses the volume_turn option. It stores 0 under READER_MORE_VOLUME, highlights volumeTurnText
 * through setVolumeSelection, and logs the click. The tag is looked up by the fixed volume_turn
 * id, not by the tapped view's id.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class VolumeTurnClickListener implements View.OnClickListener{

    final PdfLayoutFragment pdfLayoutFragment;

    VolumeTurnClickListener(PdfLayoutFragment lf) {
        pdfLayoutFragment = lf;
    }

    @Override
    public void onClick(View v) {
        PrefUtil.putInt(SPKey.READER_MORE_VOLUME, 0);
        pdfLayoutFragment.setVolumeSelection(0);
        EventTracker.trackClick(pdfLayoutFragment, pdfLayoutFragment.getItemTag(R.id.volume_turn));
    }
}
