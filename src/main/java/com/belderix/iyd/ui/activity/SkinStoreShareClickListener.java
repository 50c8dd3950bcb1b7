/*
 * Posts an OpenSkinPageEvent carrying the member application URL and the store activity's class
 * name, then closes the member popup; it does no sharing of its own.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.net.ApiUrls;

class SkinStoreShareClickListener implements View.OnClickListener {
    final SkinStoreActivity activity;

    SkinStoreShareClickListener(SkinStoreActivity skinStoreActivity) {
        this.activity = skinStoreActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.mEvent.post(new OpenSkinPageEvent(SkinStoreActivity.class, ApiUrls.APPLY_MEMBER_URL, SkinStoreActivity.class.getName()));
        this.activity.memberPopup.dismiss();
    }
}
