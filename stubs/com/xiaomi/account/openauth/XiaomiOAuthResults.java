// Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth): a granted access token.
package com.xiaomi.account.openauth;

/**
 * The token a successful authorization gives, with its lifetime and MAC key. IS() is the MAC key
 * and IT() the MAC algorithm.
 */
public class XiaomiOAuthResults {

    private final String accessToken;
    private final String expiresIn;
    private final String macKey;
    private final String macAlgorithm;

    XiaomiOAuthResults(String accessToken, String expiresIn, String macKey, String macAlgorithm) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.macKey = macKey;
        this.macAlgorithm = macAlgorithm;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    /** The MAC key. */
    public String IS() {
        return macKey;
    }

    /** The MAC algorithm. */
    public String IT() {
        return macAlgorithm;
    }

    @Override
    public String toString() {
        return "XiaomiOAuthResults[expiresIn=" + expiresIn + ", macAlgorithm=" + macAlgorithm + "]";
    }
}
