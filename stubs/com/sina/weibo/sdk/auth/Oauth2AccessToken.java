// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.auth): a saved Weibo access token.
package com.sina.weibo.sdk.auth;

/**
 * An access token the app saved earlier.
 */
public class Oauth2AccessToken {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
