/*
 * Counterpart of the landscape handler. On click it saves 0 under the screen preference key,
 * passes 0 to the fragment, requests portrait from the activity and logs the click.
 */
package com.belderix.iydpdfreader;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class PdfLayoutPortraitClickListener implements View.OnClickListener {
    final PdfLayoutFragment fragment;

    PdfLayoutPortraitClickListener(PdfLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PrefUtil.putInt(SPKey.READER_MORE_SCREEN, 0);
        fragment.setScreenDirection(0);
        fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The tag comes from the fixed vertical-screen id, not from the clicked view's id.
        EventTracker.trackClick(fragment, fragment.getItemTag(PdfResourceIds.Id.screen_vertical));
    }
}
