// Stand-in for the YunOS account SDK (com.yunos.sdk.account), under the name the app calls: the
// listener of a YunOS single sign-on.
package com.yunos.sdk.account;

/**
 * Told how a sign-on ended: a(AccessToken) on success, a(AuthError) on failure, or onCancel.
 */
public interface a_2 {

    void a(AccessToken token);

    void a(AuthError error);

    void onCancel();
}
