// Stand-in for Tencent XG push (com.tencent.android.tpush): the answer to a register call.
package com.tencent.android.tpush;

/**
 * Told how a register call ended: the token on success, an error code and message on failure.
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
