package com.belderix.iydcore.CmRecommend;

import android.view.View;

/**
 * Back button of the recommendation screen: closes it.
 */
class RecommendBackClickListener implements View.OnClickListener {
    final CMRecommendFragment fragment;

    RecommendBackClickListener(CMRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeFragment();
    }
}
