// Stand-in for the Tencent QQ open SDK (com.tencent.tauth): the listener of a QQ share or sign-in.
package com.tencent.tauth;

/**
 * Told how a QQ call ended: done, failed, or cancelled by the user.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
