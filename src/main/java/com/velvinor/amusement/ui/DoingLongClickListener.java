package com.velvinor.amusement.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a running download selects it and shows the delete bar; deleting it stops the
 * download and removes the partial file.
 */
class DoingLongClickListener implements AdapterView.OnItemLongClickListener {
    final AmusementDownloadActivity activity;

    DoingLongClickListener(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedItem = (AppItemInfo) parent.getItemAtPosition(position);
        activity.deleteLocalFile = false;
        activity.deleteLayout.setVisibility(View.VISIBLE);
        return true;
    }
}
