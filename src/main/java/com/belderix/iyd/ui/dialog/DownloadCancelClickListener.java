/*
 * Cancels the download registered under the key "downLoadApk" in the app's download manager, then
 * dismisses the progress dialog.
 */
package com.belderix.iyd.ui.dialog;

import android.view.View;

class DownloadCancelClickListener implements View.OnClickListener {

    final DownLoadApkDialog dialog;

    DownloadCancelClickListener(DownLoadApkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.mActivity.getApp().getDownloadManager().cancel("downLoadApk");
        dialog.dismiss();
    }
}
