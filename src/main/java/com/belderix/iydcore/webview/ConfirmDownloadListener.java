/*
 * Accepts a download on mobile network. It records a click under the "jrtt" item tag at index 0,
 * dismisses the dialog and passes the captured URL to the fragment's openInBrowser.
 */
package com.belderix.iydcore.webview;

import android.content.DialogInterface;

import com.belderix.iydtools.utils.EventTracker;

class ConfirmDownloadListener implements DialogInterface.OnClickListener {
    final FragmentDownloadListener downloadListener;
    /**
     * The download URL from onDownloadStart, held until the user answers.
     */
    final String url;

    ConfirmDownloadListener(final FragmentDownloadListener downloadListener, final String url) {
        this.downloadListener = downloadListener;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.click(downloadListener.fragment, downloadListener.fragment.getItemTag("jrtt", Integer.valueOf(0)));
        dialog.dismiss();
        downloadListener.fragment.openInBrowser(url);
    }
}
