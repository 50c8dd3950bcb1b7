/*
 * Close button handler for the subscription-expiry screen: it tracks the click under the view's
 * tag, then closes the fragment.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class SubscribeExpireCloseClickListener implements View.OnClickListener {

    final IydSubscripeExpireFragment fragment;

    SubscribeExpireCloseClickListener(IydSubscripeExpireFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(fragment, fragment.getItemTag(v.getId()));
        fragment.close();
    }
}
