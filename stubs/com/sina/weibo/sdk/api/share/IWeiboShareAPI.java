// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk.api.share): the share entry point.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Sends shares to Weibo and reads Weibo's answers out of intents.
 */
public interface IWeiboShareAPI {

    boolean registerApp();

    /** Passes the answer carried by the intent to the handler; false when it carries none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo, String token,
            WeiboAuthListener listener);
}
