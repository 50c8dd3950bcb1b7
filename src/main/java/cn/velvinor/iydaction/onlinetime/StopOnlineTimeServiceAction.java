package cn.velvinor.iydaction.onlinetime;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.ExitEvent;

/**
 * Stops counting the online time when the app is left; the service then reports the time.
 */
public class StopOnlineTimeServiceAction extends BaseAction {

    public StopOnlineTimeServiceAction(Context context) {
        super(context);
    }

    public void onEventMainThread(ExitEvent event) {
        mIydApp.stopService(new Intent(mIydApp, OnlineTimeService.class));
    }
}
