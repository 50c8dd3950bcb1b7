/*
 * Shows the detail screen's gallery when a gallery item is tapped: it logs the tap, makes
 * galleryView visible and selects the page whose index is stored in the tapped view's tag.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class AmusementDetailGalleryClickListener implements android.view.View.OnClickListener {
    final AmusementDetailActivity activity;

    AmusementDetailGalleryClickListener(AmusementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackClick(activity, activity.getItemTag("AmusementDetial", Integer.valueOf(R.id.amuse_detail_gallery)));
        activity.galleryView.setVisibility(View.VISIBLE);
        // The tag must be an Integer index; it is passed to selectTab, which the detail page
        // listener also calls with indices below pageCount.
        int i = ((Integer)view.getTag()).intValue();
        activity.selectTab(i);
    }
}
