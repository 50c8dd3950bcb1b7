/*
 * Click listener whose click does nothing. Because a listener is attached, the view becomes
 * clickable and takes the click without any effect.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

class ExpireFragmentNoopClickListener implements View.OnClickListener {

    final IydSubscripeExpireFragment fragment;

    ExpireFragmentNoopClickListener(IydSubscripeExpireFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {

    }
}
