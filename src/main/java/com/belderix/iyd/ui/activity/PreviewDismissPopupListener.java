/*
 * Closes the preview activity's member popup on click; the popup must already exist, since it is
 * used without a null check.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class PreviewDismissPopupListener implements View.OnClickListener {
    final SkinPreviewActivity activity;

    PreviewDismissPopupListener(SkinPreviewActivity skinPreviewActivity) {
        this.activity = skinPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.memberPopup.dismiss();
    }
}
