// Stand-in for the YunOS account SDK (com.yunos.sdk.account): the result of a sign-on.
package com.yunos.sdk.account;

/**
 * The authorization code a sign-on gives.
 */
public class AccessToken {

    private final String authCode;

    AccessToken(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
