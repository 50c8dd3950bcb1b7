// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk.api.share): the share API behind
// WeiboShareSDK. There is no Weibo client or service in this build, so every share fails: the
// answer "failed" comes back to the sharing activity as Weibo's own answer would.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Share API without a Weibo client: registration does nothing to register with, and a share
 * request is answered with errCode 2 (failed).
 */
class WeiboShareAPI implements IWeiboShareAPI {

    static final String EXTRA_ERR_CODE = "weibo_err_code";
    static final String EXTRA_ERR_MSG = "weibo_err_msg";
    private static final int ERR_FAIL = 2;

    final Context context;
    final String appKey;

    WeiboShareAPI(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    /** No Weibo client is installed to register with. */
    @Override
    public boolean registerApp() {
        return false;
    }

    @Override
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        if (!intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResponse response = new BaseResponse();
        response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_FAIL);
        response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
        handler.onResponse(response);
        return true;
    }

    /**
     * Answers "failed" on the main thread to the activity, when it handles answers. No
     * authorization takes place, so the listener is not called.
     */
    @Override
    public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
            String token, WeiboAuthListener listener) {
        Intent answer = new Intent();
        answer.putExtra(EXTRA_ERR_CODE, ERR_FAIL);
        answer.putExtra(EXTRA_ERR_MSG, "Weibo is not available");
        if (activity instanceof IWeiboHandler.Response) {
            new Handler(Looper.getMainLooper()).post(new AnswerDelivery(this, answer, (IWeiboHandler.Response) activity));
        }
        return false;
    }

    /**
     * Hands a share answer to the activity that sent the share.
     */
    static class AnswerDelivery implements Runnable {

        final WeiboShareAPI api;
        final Intent answer;
        final IWeiboHandler.Response handler;

        AnswerDelivery(WeiboShareAPI api, Intent answer, IWeiboHandler.Response handler) {
            this.api = api;
            this.answer = answer;
            this.handler = handler;
        }

        @Override
        public void run() {
            api.handleWeiboResponse(answer, handler);
        }
    }
}
