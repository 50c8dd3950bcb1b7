package cn.velvinor.iydaction.onlinetime;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.startup.AppStartEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * Starts counting the online time when the app starts its work.
 */
public class StartOnlineTimeServiceAction extends BaseAction {

    public StartOnlineTimeServiceAction(Context context) {
        super(context);
    }

    public void onEventMainThread(AppStartEvent event) {
        mIydApp.startService(new Intent(mIydApp, OnlineTimeService.class));
    }
}
