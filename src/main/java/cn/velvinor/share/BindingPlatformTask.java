package cn.velvinor.share;

import android.content.Context;

import com.belderix.iydtools.share.sharemgr.ShareCallback;
import com.belderix.iydtools.share.sharemgr.ShareManager;

/**
 * The share sheet's share manager: one call per form (web page, image, text), routed to the
 * platform by its code (0 WeChat, 1 Weibo, 4 Moments, 5 QQ, 6 QZone).
 */
class BindingPlatformTask extends ShareManager {

    /**
     * Broadcast with a WeChat share's answer: extras "type" (2 for a share) and "errCode" (0
     * shared, -2 cancelled, else failed).
     */
    static final String ACTION_WECHAT_RESULT = "com.belderix.share.action.WECHAT_RESULT";

    BindingPlatformTask(Context context) {
        super(context);
    }

    void shareWebPage(Context context, int platform, String title, String text, String url, String imgUrl,
                      ShareCallback callback) {
        switch (platform) {
            case 0:
            case 4:
                shareWebpageWechat(context, platform, title, text, url, imgUrl, callback);
                break;
            case 1:
                shareWebpageSina(context, platform, title, text, url, imgUrl, callback);
                break;
            case 5:
                shareWebpageQq(context, platform, title, text, url, imgUrl, callback);
                break;
            case 6:
                shareWebpageQzone(context, platform, title, text, url, imgUrl, callback);
                break;
        }
    }

    void shareImage(Context context, int platform, String title, String text, String imgUrl, ShareCallback callback) {
        shareMedia(context, platform, title, text, imgUrl, callback);
    }

    void shareText(Context context, String title, String text, int platform, ShareCallback callback) {
        shareText(context, platform, title, text, callback);
    }
}
