package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * The order button: shows the order menu under it; the chosen order is applied to the list in
 * front (smart import, folders or search).
 */
class LocalImportClickListener implements View.OnClickListener, IydFileImportOrderPop.OrderListener {

    final IydFileImportResultActivity activity;

    LocalImportClickListener(IydFileImportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new IydFileImportOrderPop(activity, this).showAsDropDown(v);
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
    }

    @Override
    public void onOrderChanged(int type) {
        if (activity.currentPage == 2 && activity.searchFragment != null) {
            activity.searchFragment.filterByType(type);
        } else if (activity.currentPage == 1) {
            activity.mobileFileFragment.filterByType(type);
        } else {
            activity.znImportFragment.filterByType(type);
        }
    }
}
