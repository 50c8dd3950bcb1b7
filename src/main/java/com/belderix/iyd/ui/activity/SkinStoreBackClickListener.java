/*
 * Records the back-button click under the tag built from "skinList" and the back button's id, then
 * closes the skin store screen.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydtools.utils.EventTracker;

class SkinStoreBackClickListener implements View.OnClickListener {
    final SkinStoreActivity activity;

    SkinStoreBackClickListener(SkinStoreActivity skinStoreActivity) {
        this.activity = skinStoreActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(this.activity, this.activity.getItemTag("skinList", Integer.valueOf(R.id.iyd_custom_back_image_btn)));
        this.activity.finish();
    }
}
