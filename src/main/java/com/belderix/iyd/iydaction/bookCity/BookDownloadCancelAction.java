/*
 * Cancels, on the main thread, the download tracked under a book id when a successful cancel event
 * arrives.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.book.BookDownloadCancelEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * 取消下载Action
 */
public class BookDownloadCancelAction extends BaseAction {

    public BookDownloadCancelAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventMainThread(BookDownloadCancelEvent event) {
        // Events with a null or empty book id are ignored.
        if (event.isSuccess() && !TextUtils.isEmpty(event.bookId)) {
            mIydApp.getDownloadManager().cancelDownload(event.bookId);
        }
    }
}
