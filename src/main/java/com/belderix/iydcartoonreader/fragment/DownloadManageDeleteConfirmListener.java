/*
 * Confirm handler for deletion: it shows a loading dialog, posts a ChapterActionEvent built with
 * false on the fragment's event bus, and dismisses the popup.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.R;

class DownloadManageDeleteConfirmListener implements View.OnClickListener {

    final DownloadManageFragment fragment;

    DownloadManageDeleteConfirmListener(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.showLoadingDialog(fragment.getString(R.string.str_delete), false);
        // The false flag sets this action apart from the clear confirm, which posts the same event
        // with true.
        fragment.mEvent.post(fragment.new ChapterActionEvent(false));
        fragment.putBookShelfPop.dismiss();
    }
}
