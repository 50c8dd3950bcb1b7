/*
 * Default callback, bound when a caller passes none. It posts a ToastRunnable to the UI thread,
 * which requires ShareManager.mContext to be an Activity.
 */
package com.belderix.iydtools.share.sharemgr;

import android.app.Activity;

import com.belderix.iydtools.utils.Logger;

class ShareUiCallback implements ShareCallback {
    final ShareManager manager;

    ShareUiCallback(ShareManager sm) {
        manager = sm;
    }

    @Override
    public void onResult(int code, String message) {

        Logger.i("xxxxx", "arg022222+code" + code);

        ((Activity) ShareManager.mContext).runOnUiThread(new ToastRunnable(this, code, message));
    }

}
