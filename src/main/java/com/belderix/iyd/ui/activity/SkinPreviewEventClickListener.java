/*
 * Posts an OpenSkinPageEvent carrying the member application URL and the preview activity's class
 * name, then closes the member popup; the event is posted before the popup is dismissed.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.net.ApiUrls;

class SkinPreviewEventClickListener implements View.OnClickListener {
    final SkinPreviewActivity activity;

    SkinPreviewEventClickListener(SkinPreviewActivity skinPreviewActivity) {
        this.activity = skinPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.mEvent.post(new OpenSkinPageEvent(SkinPreviewActivity.class, ApiUrls.APPLY_MEMBER_URL, SkinPreviewActivity.class.getName()));
        this.activity.memberPopup.dismiss();
    }
}
