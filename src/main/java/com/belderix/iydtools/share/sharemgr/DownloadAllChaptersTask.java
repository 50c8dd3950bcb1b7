package com.belderix.iydtools.share.sharemgr;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * The sign-in Weibo runs with a share: the token it gives is kept; a failed or cancelled sign-in
 * ends the share.
 */
class DownloadAllChaptersTask implements WeiboAuthListener {
    final ShareSinaWBActivity activity;

    DownloadAllChaptersTask(ShareSinaWBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setToken(values.getString("access_token"));
        AccessTokenKeeper.writeAccessToken(activity.getApplicationContext(), token);
    }

    @Override
    public void onWeiboException(WeiboException e) {
        ShareResultNotifier.notify(1, ShareMessages.getMessage(1));
        activity.finish();
    }

    @Override
    public void onCancel() {
        ShareResultNotifier.notify(2, ShareMessages.getMessage(2));
        activity.finish();
    }
}
