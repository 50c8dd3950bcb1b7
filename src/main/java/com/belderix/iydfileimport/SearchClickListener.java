package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * The title's search button: the search page covers the tabs and pages until back is pressed.
 */
class SearchClickListener implements View.OnClickListener {

    final IydFileImportResultActivity activity;

    SearchClickListener(IydFileImportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentPage = 2;
        activity.tabLayout.setVisibility(View.GONE);
        activity.importLayout.setVisibility(View.GONE);
        activity.searchButton.setVisibility(View.GONE);
        activity.viewPager.setVisibility(View.GONE);
        activity.containerFrame.setVisibility(View.VISIBLE);
        activity.searchFragment = new SearchFragment();
        activity.fragmentManager.beginTransaction().add(AppResources.id.contanirr, activity.searchFragment).commit();
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
    }
}
