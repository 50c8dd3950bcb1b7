package cn.velvinor.share;

import com.belderix.iydcore.event.web.LoadJsEvent;
import com.belderix.iydtools.share.sharemgr.ShareCallback;
import com.belderix.iydtools.share.sharemgr.ShareManager;

/**
 * The outcome of binding a platform: the page's jsFunc gets 'true' (authorized) or 'false',
 * then the blank screen closes.
 */
class KnowledgeShareTask implements ShareCallback {
    final ShareBlankActivity activity;
    final ShareManager shareManager;
    final String shareUrl;
    final String jsFunc;

    KnowledgeShareTask(ShareBlankActivity activity, ShareManager shareManager, String shareUrl, String jsFunc) {
        this.activity = activity;
        this.shareManager = shareManager;
        this.shareUrl = shareUrl;
        this.jsFunc = jsFunc;
    }

    @Override
    public void onResult(int code, String message) {
        activity.mEvent.post(new LoadJsEvent(shareUrl, jsFunc + "('" + (code == 0) + "')"));
        activity.finish();
    }
}
