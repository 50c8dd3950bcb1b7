/*
 * Click handler that sets the reader activity's cartoonReady to true and continueTipShown to
 * false, then closes the tips fragment.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class ContinueReadEnableClickListener implements View.OnClickListener {

    final ContinueReadTipsFragment fragment;

    ContinueReadEnableClickListener(ContinueReadTipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // These are the opposite values to the disable listener; both flags are set before close.
        fragment.readerActivity.cartoonReady = true;
        fragment.readerActivity.continueTipShown = false;
        fragment.close();
    }
}
