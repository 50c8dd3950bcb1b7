/*
 * Dismisses the confirmation popup it was built with and does nothing else, leaving the app's
 * download state unchanged.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmPop;

class AmusementDetailCancelClickListener implements android.view.View.OnClickListener {
    final AmusementDetailActivity activity;
    /**
     * The popup this cancel button belongs to; closing it is the whole action.
     */
    final IydConfirmPop pop;

    AmusementDetailCancelClickListener(AmusementDetailActivity activity, IydConfirmPop iydconfirmpop) {
        this.activity = activity;
        pop = iydconfirmpop;
    }

    @Override
    public void onClick(View view) {
        pop.dismiss();
    }
}
