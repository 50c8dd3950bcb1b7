/*
 * Dismisses the confirmation popup it was created with; a tap leaves the item and its download
 * state unchanged.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmPop;

class CancelConfirmClickListener implements View.OnClickListener {
    final AmusementFragment fragment;
    final IydConfirmPop confirmPop;

    CancelConfirmClickListener(AmusementFragment fragment, IydConfirmPop confirmPop) {
        this.fragment = fragment;
        this.confirmPop = confirmPop;
    }

    @Override
    public void onClick(View v) {
        confirmPop.dismiss();
    }
}
