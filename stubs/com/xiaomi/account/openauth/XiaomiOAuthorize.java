// Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth.XiaomiOAuthorize), under
// the names the app calls: J = app id, jh = redirect URL, c = scopes, j = start authorization,
// a = call an open API. There is no Xiaomi account service in this build: authorization and API
// calls end in XMAuthericationException.
package com.xiaomi.account.openauth;

import android.app.Activity;
import android.content.Context;

/**
 * Builds and starts a Xiaomi authorization.
 */
public class XiaomiOAuthorize {

    private static final String NOT_AVAILABLE = "Xiaomi account service is not available";

    private Long appId;
    private String redirectUrl;
    private int[] scopes;

    /** Sets the app id. */
    public XiaomiOAuthorize J(Long appId) {
        this.appId = appId;
        return this;
    }

    /** Sets the redirect URL. */
    public XiaomiOAuthorize jh(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    /** Sets the requested scopes. */
    public XiaomiOAuthorize c(int[] scopes) {
        this.scopes = scopes;
        return this;
    }

    /** Starts getting an access token; the future fails, as there is no account service. */
    public XiaomiOAuthFuture<XiaomiOAuthResults> j(Activity activity) {
        return new XiaomiOAuthFuture<XiaomiOAuthResults>(new XMAuthericationException(NOT_AVAILABLE));
    }

    /** Calls an open API path (e.g. /user/profile) with a token; the future fails likewise. */
    public XiaomiOAuthFuture<String> a(Context context, long appId, String path, String accessToken, String macKey,
            String macAlgorithm) {
        return new XiaomiOAuthFuture<String>(new XMAuthericationException(NOT_AVAILABLE + ": " + path));
    }
}
