package com.belderix.iydtools.share.sharemgr;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.belderix.iydtools.utils.ChannelUtils;

import java.io.File;

/**
 * WeChat, to a friend or (session false) to Moments: hands the share to the WeChat client
 * (com.tencent.mm) by an ACTION_SEND intent. WeChat gives no answer to such an intent, so the
 * sharing screen closes when the user comes back to it.
 */
class KnowledgeAttentionTask extends ShareResultNotifier {

    static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String FRIEND_SCREEN = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String MOMENTS_SCREEN = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    private final boolean session;

    KnowledgeAttentionTask(String appId) {
        this(appId, true);
    }

    /**
     * appId is the app's id with the WeChat SDK; a share by intent does not need it.
     */
    KnowledgeAttentionTask(String appId, boolean session) {
        this.session = session;
    }

    boolean isWXAppInstalled() {
        try {
            ShareManager.mContext.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    void shareText(String title, String text) {
        Intent intent = newSend("text/plain", title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        send(intent);
    }

    void shareHtml(String title, String content, String targetUrl, String thumbnail) {
        Intent intent = newSend("text/plain", title);
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(content) ? targetUrl : content + "\n" + targetUrl);
        send(intent);
    }

    /**
     * A local image goes as a file, through the app's file provider; an image url is shared as a
     * link in the text.
     */
    void shareImage(String imagePath, String title, String text) {
        Intent intent;
        if (imagePath != null && new File(imagePath).exists()) {
            intent = newSend("image/*", title);
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareManager.mContext,
                    ChannelUtils.getPackageName() + ".amuse.provider", new File(imagePath)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_TEXT, text);
        } else {
            intent = newSend("text/plain", title);
            intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(imagePath) ? text : text + "\n" + imagePath);
        }
        send(intent);
    }

    private Intent newSend(String type, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, session ? FRIEND_SCREEN : MOMENTS_SCREEN));
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_SUBJECT, TextUtils.isEmpty(title) ? ShareHelper.getShareTitle() : title);
        return intent;
    }

    /**
     * WeChat that cannot take the share reports a failure.
     */
    private void send(Intent intent) {
        try {
            ShareManager.mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            notify(1, ShareMessages.getMessage(1));
        }
    }
}
