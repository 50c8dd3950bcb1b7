/*
 * Item callback that runs a keyword search for a tapped flow tag, using the label that
 * FlowItemClickListener stored as the view's tag.
 */
package com.belderix.iydcore.newsearch;

import android.view.View;

import com.belderix.iydtools.utils.Logger;

/**
 * Flow labels click listener
 */
class FlowTagSearchListener implements FlowLayout.ItemClickCallback {
    final NewSearchActivity.FlowClickSetup activityListener;
    FlowTagSearchListener(NewSearchActivity.FlowClickSetup listener) {
        this.activityListener = listener;
    }

    @Override
    public void onItemClick(View v) {
        Logger.d("xxll", "(String) v.getTag()=" + v.getTag());
        // A null or non-String tag is ignored, so nothing is searched.
        if (v.getTag() instanceof String) {
            SearchUtils.search(activityListener.activity, (String) v.getTag());
        }
    }
}
