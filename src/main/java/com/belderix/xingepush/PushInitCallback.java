/*
 * Result callback for push registration bound to an account; PushUtil passes it when the account
 * is non-empty, and both outcomes are only logged to BuglyLog with the result code.
 */
package com.belderix.xingepush;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.bugly.crashreport.BuglyLog;

/**
 * PushUtil 内部使用 静态初始化账号 返回类 信鸽推送
 *
 */
final class PushInitCallback implements XGIOperateCallback {

    @Override
    public void onSuccess(final Object arg0, final int arg1) {
        BuglyLog.v("readerTH", "push init success！ arg1=" + arg1);
    }

    @Override
    public void onFail(final Object arg0, final int arg1, final String arg2) {
       BuglyLog.v("readerTH", "push init failed=" + arg2 + " arg1=" + arg1);
    }

}
