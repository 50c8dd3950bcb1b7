// Stand-in for the YunOS account SDK (com.yunos.sdk.account): why a sign-on failed.
package com.yunos.sdk.account;

/**
 * An error code with its message.
 */
public class AuthError {

    private final int code;
    private final String message;

    AuthError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AuthError[" + code + "]: " + message;
    }
}
