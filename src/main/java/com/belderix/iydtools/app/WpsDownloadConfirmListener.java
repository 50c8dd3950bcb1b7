package com.belderix.iydtools.app;

import android.view.View;

import com.belderix.iydtools.event.DownloadWpsPluginEvent;

/**
 * Download button of the WPS dialog: asks for the WPS plugin download from the dialog's screen,
 * then closes the dialog.
 */
class WpsDownloadConfirmListener implements View.OnClickListener {
    final DownLoadWpsDialog dialog;

    WpsDownloadConfirmListener(DownLoadWpsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.mActivity.getEventBus().post(new DownloadWpsPluginEvent(dialog.mActivity.getThisClass()));
        dialog.dismiss();
    }
}
