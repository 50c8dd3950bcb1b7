/*
 * Broadcast receiver that opens the intent's url extra in CustomWebviewActivity, but only while
 * the activity reports that it has resumed. Internal URLs are flagged with isFullUrl false and all
 * others with true. The web screen is started for a result with request code 1000.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.net.ApiUrls;

class UrlOpenReceiver extends BroadcastReceiver {

    final VouchersRechargeActivity activity;

    UrlOpenReceiver(VouchersRechargeActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if(activity.isHasResume()){
            String url = intent.getExtras().getString("url");
            Intent startintent = new Intent();
            startintent.putExtra("url", url);
            if (ApiUrls.isInternalUrl(url)) {
                startintent.putExtra("isFullUrl", false);
            } else {
                startintent.putExtra("isFullUrl", true);
            }

            startintent.setClass(activity, CustomWebviewActivity.class);
            activity.startActivityForResult(startintent, 1000);
        }
    }
}
