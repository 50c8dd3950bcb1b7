package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * The folder list's select-all button: picks every file not on the shelf yet, or drops the picks
 * when all are picked.
 */
class ImportAllClickListener implements View.OnClickListener {

    final MobileFileFragment fragment;

    ImportAllClickListener(MobileFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.adapter.selectAll(!fragment.adapter.isAllSelected());
        fragment.updateSelectCount();
        fragment.updateSelectAllText();
        EventTracker.trackClick(fragment.getHostActivity(), fragment.getItemTag(v.getId()));
    }
}
