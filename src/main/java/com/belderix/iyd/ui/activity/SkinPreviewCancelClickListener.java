/*
 * Closes the confirmation popup and nothing else, so no download event is posted and the skin's
 * state stays as it was.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmPop;

class SkinPreviewCancelClickListener implements View.OnClickListener {
    final SkinPreviewActivity activity;
    final IydConfirmPop confirmPop;

    SkinPreviewCancelClickListener(SkinPreviewActivity skinPreviewActivity, IydConfirmPop iydConfirmPop) {
        this.activity = skinPreviewActivity;
        this.confirmPop = iydConfirmPop;
    }

    @Override
    public void onClick(View view) {
        this.confirmPop.dismiss();
    }
}
