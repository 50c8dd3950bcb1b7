package com.velvinor.amusement.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a finished download selects it and shows the delete bar; deleting it removes
 * the apk too.
 */
class DownloadLongClickListener implements AdapterView.OnItemLongClickListener {
    final AmusementDownloadActivity activity;

    DownloadLongClickListener(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedItem = (AppItemInfo) parent.getItemAtPosition(position);
        activity.deleteLocalFile = true;
        activity.deleteLayout.setVisibility(View.VISIBLE);
        return true;
    }
}
