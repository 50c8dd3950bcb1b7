/*
 * Handles the cancel choice of the mobile-network download prompt. It records a click under the
 * "jrtt" item tag at index 1, which FragmentDownloadListener registered before showing the dialog,
 * then dismisses the dialog and finishes the activity without downloading.
 */
package com.belderix.iydcore.webview;

import android.content.DialogInterface;

import com.belderix.iydtools.utils.EventTracker;

class CancelDownloadListener implements DialogInterface.OnClickListener {
    final FragmentDownloadListener downloadListener;

    CancelDownloadListener(final FragmentDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.click(downloadListener.fragment, downloadListener.fragment.getItemTag("jrtt", Integer.valueOf(1)));
        dialog.dismiss();
        downloadListener.fragment.mActivity.finish();
    }
}
