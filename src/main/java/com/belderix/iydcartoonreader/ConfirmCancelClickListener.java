/*
 * Cancel handler for a confirm popup. It only dismisses the IydConfirmPop it was given, so pending
 * download tasks on the activity are not queued.
 */
package com.belderix.iydcartoonreader;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmPop;

class ConfirmCancelClickListener implements View.OnClickListener {

    final IydCartoonReaderActivity activity;
    final IydConfirmPop pop;

    ConfirmCancelClickListener(IydCartoonReaderActivity activity0, final IydConfirmPop pop) {
        activity = activity0;
        this.pop = pop;
    }

    public void onClick(View view) {
        pop.dismiss();
    }
}
