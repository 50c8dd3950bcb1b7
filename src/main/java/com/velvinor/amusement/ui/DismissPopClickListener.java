/*
 * Dismisses whatever popup activity.confirmPop holds when tapped; the field is read at click time,
 * not captured at construction.
 */
package com.velvinor.amusement.ui;

import android.view.View;

class DismissPopClickListener implements View.OnClickListener {
    final AmusementDownloadActivity activity;

    DismissPopClickListener(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmPop.dismiss();
    }
}
