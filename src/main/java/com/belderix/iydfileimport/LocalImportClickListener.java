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
        IydFileImportOrderPop popup = new IydFileImportOrderPop(activity, this);
        // right edges lined up, so the menu stays on the screen under the right-hand button
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.showAsDropDown(v, v.getWidth() - content.getMeasuredWidth(), 0);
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
