/*
 * Hides the banner view on click, but only when the activity's shouldHideBanner check returns
 * true. Otherwise the click has no effect.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class VenusBannerHideClickListener implements View.OnClickListener {

    final VenusActivity activity;

    VenusBannerHideClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shouldHideBanner()) {
            activity.bannerView.setVisibility(View.GONE);
        }
    }

}
