// Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth): a failed authorization.
package com.xiaomi.account.openauth;

/**
 * Authorization or an open-API call with its token failed.
 */
public class XMAuthericationException extends Exception {

    public XMAuthericationException(String message) {
        super(message);
    }
}
