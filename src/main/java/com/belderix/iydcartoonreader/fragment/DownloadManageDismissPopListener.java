/*
 * Click handler that only dismisses the download-management popup, so the popup closes with no
 * action taken.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class DownloadManageDismissPopListener implements View.OnClickListener {

    final DownloadManageFragment fragment;

    DownloadManageDismissPopListener(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.putBookShelfPop.dismiss();
    }
}
