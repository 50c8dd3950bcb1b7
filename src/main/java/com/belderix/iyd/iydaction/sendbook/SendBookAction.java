package com.belderix.iyd.iydaction.sendbook;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.web.SendBookEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.util.FileSender;
import com.belderix.iydtools.utils.FileUtils;

import java.io.File;

/**
 * Sends a book as a present (JS send_book) when WeChat is not installed: its present file goes
 * out through the system's share chooser.
 */
public class SendBookAction extends BaseAction {

    public SendBookAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SendBookEvent event) {
        if (!event.isRequest() || TextUtils.isEmpty(event.bookId)
                || FileUtils.isAppInstalled(PresentFile.WECHAT_PACKAGE, mIydApp)) {
            return;
        }
        File present = PresentFile.write(mIydApp, event.bookId);
        if (present != null) {
            new FileSender().send(mIydApp, present.getPath(), present.getName());
        }
    }
}
