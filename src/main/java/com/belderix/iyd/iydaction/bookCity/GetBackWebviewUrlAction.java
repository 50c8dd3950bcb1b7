/*
 * On a successful BackWebviewUrlEvent, sends a POST with no parameters to the task-delivery URL on
 * a background thread and leaves the reply to BackWebviewUrlCallback.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import com.belderix.iydcore.event.book.BackWebviewUrlEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.net.ApiUrls;

/**
 * Description :获取回退的url
 */
public class GetBackWebviewUrlAction extends BaseAction {

    public GetBackWebviewUrlAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(BackWebviewUrlEvent backWebviewUrlEvent) {
        if (backWebviewUrlEvent.isSuccess()) {
            // The current time in milliseconds serves as the request key, so repeated calls
            // normally get distinct keys.
            mIydApp.getDownloadManager().post(ApiUrls.TASK_DELIVERY_URL
                    , GetBackWebviewUrlAction.class
                    , System.currentTimeMillis() + ""
                    , null
                    , new BackWebviewUrlCallback(this));
        }
    }

    /**
     * Being package-private and final, it lets other classes in this package log under the
     * BackWebview tag.
     */
    final void printLog(String msg) {
        Logger.i("BackWebview", msg);
    }

}
