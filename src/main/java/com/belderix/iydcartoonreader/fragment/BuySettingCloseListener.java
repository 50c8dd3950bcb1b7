/*
 * Click handler that calls close on the owning BuySettingFragment and does nothing else.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class BuySettingCloseListener implements View.OnClickListener {

    final BuySettingFragment fragment;

    BuySettingCloseListener(BuySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.close();
    }
}
