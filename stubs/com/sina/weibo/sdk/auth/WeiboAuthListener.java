// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.auth): the listener of a Weibo authorization.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Told how an authorization ended: the token values, an error, or a cancel.
 */
public interface WeiboAuthListener {

    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
