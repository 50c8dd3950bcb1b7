/*
 * Confirms a download from the preview confirmation popup. It posts a SkinDownloadStateEvent with
 * code 0 for the activity's skin name, closes the popup and marks the given SkinInfo as state 2,
 * the value the preview button handles as a pause request.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.event.skin.SkinDownloadStateEvent;
import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydcore.pop.IydConfirmPop;

class SkinPreviewConfirmClickListener implements View.OnClickListener {
    final SkinPreviewActivity activity;
    final IydConfirmPop confirmPop;
    final SkinInfo skinInfo;

    SkinPreviewConfirmClickListener(SkinPreviewActivity skinPreviewActivity, IydConfirmPop iydConfirmPop, SkinInfo skinInfo) {
        this.activity = skinPreviewActivity;
        this.confirmPop = iydConfirmPop;
        this.skinInfo = skinInfo;
    }

    @Override
    public void onClick(View view) {
        this.activity.mEvent.post(new SkinDownloadStateEvent(0, this.activity.skinName));
        this.confirmPop.dismiss();
        this.skinInfo.state = 2;
    }
}
