/*
 * On click, switches the PDF reader to landscape. It saves 1 under the screen preference key,
 * passes 1 to the fragment, requests landscape from the activity and logs the click.
 */
package com.belderix.iydpdfreader;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class PdfLayoutLandscapeClickListener implements View.OnClickListener {
    final PdfLayoutFragment fragment;

    PdfLayoutLandscapeClickListener(PdfLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The portrait handler writes 0 to this same key.
        PrefUtil.putInt(SPKey.READER_MORE_SCREEN, 1);
        fragment.setScreenDirection(1);
        fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EventTracker.trackClick(fragment, fragment.getItemTag(PdfResourceIds.Id.screen_horizontal));
    }
}
