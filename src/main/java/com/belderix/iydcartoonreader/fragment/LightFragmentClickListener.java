/*
 * Handles a click in the light settings fragment by calling currentModeLight with false and
 * recording the click under the tapped view's tag.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class LightFragmentClickListener implements View.OnClickListener {
    final CartoonLightFragment lightFragment;

    LightFragmentClickListener(CartoonLightFragment lightFragment) {
        this.lightFragment = lightFragment;
    }

    @Override
    public void onClick(View v) {
        lightFragment.currentModeLight(false);
        EventTracker.trackClick(lightFragment, lightFragment.getItemTag(v.getId()));
    }

}
