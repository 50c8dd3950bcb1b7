/*
 * Confirms a download from the store: starts it, closes the popup, marks the skin as state 2 and
 * hands skinList back to the adapter so the list shows the change.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydcore.pop.IydConfirmPop;

class SkinStoreConfirmClickListener implements View.OnClickListener {
    final SkinStoreActivity activity;
    final IydConfirmPop confirmPop;
    final SkinInfo skinInfo;

    SkinStoreConfirmClickListener(SkinStoreActivity skinStoreActivity, SkinInfo skinInfo, IydConfirmPop iydConfirmPop) {
        this.activity = skinStoreActivity;
        this.skinInfo = skinInfo;
        this.confirmPop = iydConfirmPop;
    }

    @Override
    public void onClick(View view) {
        this.activity.startDownload(this.skinInfo);
        this.confirmPop.dismiss();
        this.skinInfo.state = 2;
        // Runs after the state change, so the refreshed rows already carry state 2.
        this.activity.skinAdapter.replaceItems(this.activity.skinList);
    }
}
