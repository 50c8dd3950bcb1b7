package com.belderix.iydcore.CmRecommend;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tap on a recommended book.
 */
class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final CMRecommendFragment fragment;

    RecommendItemClickListener(CMRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openBook(position);
    }
}
