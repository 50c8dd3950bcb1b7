// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk.api.share): the handlers of Weibo's answers.
package com.sina.weibo.sdk.api.share;

/**
 * Holder of the answer handler type.
 */
public interface IWeiboHandler {

    /**
     * Gets the answer to a share request.
     */
    interface Response {

        void onResponse(BaseResponse response);
    }
}
