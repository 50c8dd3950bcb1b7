/*
 * Closes the store's confirmation popup without starting a download or changing any skin state.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmPop;

class SkinStoreCancelClickListener implements View.OnClickListener {
    final SkinStoreActivity activity;
    final IydConfirmPop confirmPop;

    SkinStoreCancelClickListener(SkinStoreActivity skinStoreActivity, IydConfirmPop iydConfirmPop) {
        this.activity = skinStoreActivity;
        this.confirmPop = iydConfirmPop;
    }

    @Override
    public void onClick(View view) {
        this.confirmPop.dismiss();
    }
}
