package cn.velvinor.iydaction;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.ExitEvent;

/**
 * Stops the SMS activation when the app is left; it is tried again at the next start.
 */
public class StopMonitorSmsServiceAction extends BaseAction {

    public StopMonitorSmsServiceAction(Context context) {
        super(context);
    }

    public void onEventMainThread(ExitEvent event) {
        mIydApp.stopService(new Intent(mIydApp, MonitorSmsService.class));
    }
}
