/*
 * Confirm handler for the clear dialog: it shows a loading dialog, posts a ChapterActionEvent
 * built with true on the fragment's event bus, and dismisses the popup.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.R;

class DownloadManageClearConfirmListener implements View.OnClickListener {

    final DownloadManageFragment fragment;

    DownloadManageClearConfirmListener(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.showLoadingDialog(fragment.getString(R.string.str_clear), false);
        // The true flag sets this action apart from the delete confirm, which posts the same event
        // type with false.
        fragment.mEvent.post(fragment.new ChapterActionEvent(true));
        fragment.putBookShelfPop.dismiss();
    }
}
