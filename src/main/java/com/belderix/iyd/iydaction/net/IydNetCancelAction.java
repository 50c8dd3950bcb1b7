package com.belderix.iyd.iydaction.net;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.cancel.CancelDownloadEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * The user cancelled a download's loading dialog: the download running under the book's id stops
 * (a resumable one keeps what it has).
 */
public class IydNetCancelAction extends BaseAction {

    public IydNetCancelAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CancelDownloadEvent event) {
        if (event.isRequest() && !TextUtils.isEmpty(event.id)) {
            mIydApp.getDownloadManager().cancelDownload(event.id);
        }
    }
}
