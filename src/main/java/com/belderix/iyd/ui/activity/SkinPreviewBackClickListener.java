/*
 * Records the back-button click under the tag built from "skinPreview" and the back button's id,
 * then closes the preview screen. Tracking comes first so it runs before finish.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydtools.utils.EventTracker;

class SkinPreviewBackClickListener implements View.OnClickListener {
    final SkinPreviewActivity activity;

    SkinPreviewBackClickListener(SkinPreviewActivity skinPreviewActivity) {
        this.activity = skinPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(this.activity, this.activity.getItemTag("skinPreview", Integer.valueOf(R.id.iyd_custom_back_image_btn)));
        this.activity.finish();
    }
}
