/*
 * Starts the push service whenever a broadcast reaches this receiver, after the base receiver has
 * handled it.
 */
package cn.velvinor.push;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.push.PushUtils;
import com.belderix.iydtools.app.IydBaseReceiver;

public class IydPushReceiver extends IydBaseReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushUtils.printLog("IydPushReceiver onReceive 1111111");
        super.onReceive(context, intent);
        IydPushService.start(context);
    }
}
