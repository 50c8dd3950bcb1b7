/*
 * Dismisses the skin-use guide: stores false under SKIN_USE_GUIDE and hides the guide view with
 * GONE so it no longer takes layout space.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

class SkinUseGuideClickListener implements View.OnClickListener {
    final SkinStoreActivity activity;

    SkinUseGuideClickListener(SkinStoreActivity skinStoreActivity) {
        this.activity = skinStoreActivity;
    }

    @Override
    public void onClick(View view) {
        PrefUtil.putBoolean(SPKey.SKIN_USE_GUIDE, false);
        this.activity.guideView.setVisibility(View.GONE);
    }
}
