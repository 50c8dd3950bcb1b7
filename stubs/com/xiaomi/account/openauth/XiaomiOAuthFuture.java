// Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth): the pending result of a call.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

/**
 * The outcome of an authorization or open-API call; getResult blocks until it is known. Without
 * a Xiaomi account service every call here ends in failure.
 */
public class XiaomiOAuthFuture<V> {

    private final XMAuthericationException failure;

    XiaomiOAuthFuture(XMAuthericationException failure) {
        this.failure = failure;
    }

    public V getResult() throws OperationCanceledException, IOException, XMAuthericationException {
        throw failure;
    }
}
