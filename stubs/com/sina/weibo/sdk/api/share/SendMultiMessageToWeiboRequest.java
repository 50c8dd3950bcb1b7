// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk.api.share): a share request.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * A share message tagged with the caller's transaction id.
 */
public class SendMultiMessageToWeiboRequest {

    public String transaction;
    public WeiboMultiMessage multiMessage;
}
