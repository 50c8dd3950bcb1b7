package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * The search page's select-all button: picks every found file not on the shelf yet, or drops the
 * picks when all are picked.
 */
class ImportAllClickListener2 implements View.OnClickListener {

    final SearchFragment fragment;

    ImportAllClickListener2(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.adapter.selectAll(!fragment.adapter.isAllSelected());
        fragment.updateCount();
        fragment.updateSelectText();
        EventTracker.trackClick(fragment.getHostActivity(), fragment.getItemTag(v.getId()));
    }
}
