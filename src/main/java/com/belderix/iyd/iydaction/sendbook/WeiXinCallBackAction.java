package com.belderix.iyd.iydaction.sendbook;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.support.v4.content.FileProvider;

import com.belderix.iydcore.event.web.SendBookEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.FileUtils;

import java.io.File;

/**
 * Sends a book as a present (JS send_book) to a WeChat friend when WeChat is installed: its
 * present file is handed straight to WeChat.
 */
public class WeiXinCallBackAction extends BaseAction {

    public WeiXinCallBackAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SendBookEvent event) {
        if (!event.isRequest() || TextUtils.isEmpty(event.bookId)
                || !FileUtils.isAppInstalled(PresentFile.WECHAT_PACKAGE, mIydApp)) {
            return;
        }
        File present = PresentFile.write(mIydApp, event.bookId);
        if (present == null) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(mIydApp, ChannelUtils.getPackageName() + ".amuse.provider", present);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/octet-stream");
        intent.setPackage(PresentFile.WECHAT_PACKAGE);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, present.getName());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mIydApp.startActivity(intent);
    }
}
