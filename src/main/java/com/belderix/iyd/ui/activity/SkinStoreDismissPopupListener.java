/*
 * Closes the store activity's member popup on click; the popup must already exist, since it is
 * used without a null check.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class SkinStoreDismissPopupListener implements View.OnClickListener {
    final SkinStoreActivity activity;

    SkinStoreDismissPopupListener(SkinStoreActivity skinStoreActivity) {
        this.activity = skinStoreActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.memberPopup.dismiss();
    }
}
