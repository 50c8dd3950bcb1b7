package com.belderix.iydtools.share.sharemgr;

/**
 * Runs a while after a screen started by the Weibo share returned: with no answer from Weibo by
 * then, the share screen closes.
 */
class KnowledgeRecommendTask implements Runnable {
    final ShareSinaWBActivity activity;

    KnowledgeRecommendTask(ShareSinaWBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
