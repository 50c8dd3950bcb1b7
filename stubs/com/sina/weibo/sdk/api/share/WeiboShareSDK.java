// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk.api.share.WeiboShareSDK).
package com.sina.weibo.sdk.api.share;

import android.content.Context;

/**
 * Makes the share API for one app key.
 */
public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new WeiboShareAPI(context, appKey);
    }
}
