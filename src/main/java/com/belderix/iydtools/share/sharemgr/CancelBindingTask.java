package com.belderix.iydtools.share.sharemgr;

import android.content.Intent;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Sina Weibo: shares go through ShareSinaWBActivity, which reports the outcome with notify. The
 * sign-in is the access token Weibo gave with a share (AccessTokenKeeper).
 */
class CancelBindingTask extends ShareResultNotifier {

    private static final String SCOPE = "all";

    private final String appKey;
    private final String redirectUrl;

    CancelBindingTask(String appKey, String redirectUrl) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
    }

    boolean isAuthorized() {
        return AccessTokenKeeper.readAccessToken(ShareManager.mContext) != null;
    }

    /**
     * Succeeds when a Weibo token is kept; without one the user has not signed in to Weibo yet.
     */
    void authorize() {
        if (isAuthorized()) {
            notify(0, ShareMessages.getMessage(3));
        } else {
            notify(1, ShareMessages.getMessage(4));
        }
    }

    /**
     * Answers with the kept token, which names the signed-in Weibo user.
     */
    void getUserInfo() {
        Oauth2AccessToken token = AccessTokenKeeper.readAccessToken(ShareManager.mContext);
        if (token != null) {
            notify(0, token.getToken());
        } else {
            notify(1, ShareMessages.getMessage(4));
        }
    }

    void logout() {
        AccessTokenKeeper.clear(ShareManager.mContext);
    }

    void shareText(String title, String text) {
        startShare(title, text, null, null);
    }

    void shareImage(String imagePath, String title, String text) {
        startShare(title, text, imagePath, null);
    }

    void shareHtml(String thumbnail, String title, String text, String targetUrl) {
        startShare(title, text, thumbnail, targetUrl);
    }

    /**
     * ShareSinaWBActivity answers through notify itself, so results need no forwarding.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void startShare(String title, String text, String imagePath, String url) {
        Intent intent = new Intent(ShareManager.mContext, ShareSinaWBActivity.class);
        intent.putExtra("appkey", appKey);
        intent.putExtra("redirectUrl", redirectUrl);
        intent.putExtra("scope", SCOPE);
        intent.putExtra("title", title);
        intent.putExtra("description", text);
        intent.putExtra("image", imagePath);
        intent.putExtra("url", url);
        ShareManager.mContext.startActivity(intent);
    }
}
