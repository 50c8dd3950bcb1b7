// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk.api.share): Weibo's answer to a share.
package com.sina.weibo.sdk.api.share;

/**
 * errCode 0 = shared, 1 = cancelled, 2 = failed; errMsg says why.
 */
public class BaseResponse {

    public int errCode;
    public String errMsg;
}
