/*
 * Click handler that sets the reader activity's cartoonReady to false and continueTipShown to
 * true, then closes the tips fragment.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class ContinueReadDisableClickListener implements View.OnClickListener {

    final ContinueReadTipsFragment fragment;

    ContinueReadDisableClickListener(ContinueReadTipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both flags are written before close, so they are already set when the fragment is
        // closed.
        fragment.readerActivity.cartoonReady = false;
        fragment.readerActivity.continueTipShown = true;
        fragment.close();
    }
}
