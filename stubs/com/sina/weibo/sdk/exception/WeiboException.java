// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.exception): a failed Weibo call.
package com.sina.weibo.sdk.exception;

/**
 * A Weibo call that failed, with the reason.
 */
public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
