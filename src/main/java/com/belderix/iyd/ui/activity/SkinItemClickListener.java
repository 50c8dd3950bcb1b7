/*
 * Opens the preview screen for a tapped skin, passing the SkinInfo as the "skinInfo" extra, and
 * tracks the preview.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydtools.utils.EventTracker;

class SkinItemClickListener implements AdapterView.OnItemClickListener {
    final SkinStoreActivity activity;

    SkinItemClickListener(SkinStoreActivity skinStoreActivity) {
        this.activity = skinStoreActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Log.e("--item", i + "," + j);
        // The row id, not the position, indexes skinList, and negative ids are skipped. The
        // tracked name joins position and skin name, so position 2 with skin "blue" gives
        // "_2blue".
        if (j >= 0) {
            Intent intent = new Intent(this.activity, SkinPreviewActivity.class);
            SkinInfo skinInfo = (SkinInfo) this.activity.skinList.get((int) j);
            intent.putExtra("skinInfo", skinInfo);
            this.activity.startActivity(intent);
            EventTracker.track(this.activity, "_" + i + skinInfo.skinName, "skin_preview");
        }
    }
}
