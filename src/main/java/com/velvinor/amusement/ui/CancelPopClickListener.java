/*
 * Closes the confirmation popup passed in at construction and leaves the activity's download lists
 * and item states as they were.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmPop;

class CancelPopClickListener implements View.OnClickListener {
    final AmusementDownloadActivity activity;
    final IydConfirmPop confirmPop;

    CancelPopClickListener(AmusementDownloadActivity activity, IydConfirmPop confirmPop) {
        this.activity = activity;
        this.confirmPop = confirmPop;
    }

    @Override
    public void onClick(View v) {
        confirmPop.dismiss();
    }
}
