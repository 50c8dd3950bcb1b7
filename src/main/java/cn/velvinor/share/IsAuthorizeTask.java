package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareCallback;

/**
 * The outcome of a Weibo image share, reported to the sheet as platform 1.
 */
class IsAuthorizeTask implements ShareCallback {
    final NewShareActivity activity;

    IsAuthorizeTask(NewShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message) {
        activity.onShareResult(code, activity.subject, activity.contentId, 1);
    }
}
