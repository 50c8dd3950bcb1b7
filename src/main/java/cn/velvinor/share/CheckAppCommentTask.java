package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareCallback;

/**
 * The outcome of a Weibo web page share, reported to the sheet as platform 1.
 */
class CheckAppCommentTask implements ShareCallback {
    final NewShareActivity activity;

    CheckAppCommentTask(NewShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message) {
        activity.onShareResult(code, activity.subject, activity.contentId, 1);
    }
}
