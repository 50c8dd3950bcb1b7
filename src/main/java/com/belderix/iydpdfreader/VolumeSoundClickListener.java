/*
 * Chooses the volume_sound option. It stores 1 under READER_MORE_VOLUME, highlights
 * volumeSoundText through setVolumeSelection, and logs the click. The tag is looked up by the
 * fixed volume_sound id, not by the tapped view's id.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class VolumeSoundClickListener implements View.OnClickListener{

    final PdfLayoutFragment pdfLayoutFragment;

    VolumeSoundClickListener(PdfLayoutFragment lf) {
        pdfLayoutFragment = lf;
    }

    @Override
    public void onClick(View v) {
        PrefUtil.putInt(SPKey.READER_MORE_VOLUME, 1);
        pdfLayoutFragment.setVolumeSelection(1);
        EventTracker.trackClick(pdfLayoutFragment, pdfLayoutFragment.getItemTag(R.id.volume_sound));
    }
}
