package cn.velvinor.iydaction;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.startup.AppStartEvent;
import com.belderix.iydcore.event.user.UserRegisterEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

/**
 * Starts the SMS activation of a registered user that is not active yet: when a registration
 * has finished, and at each start of the app until the activation went out.
 */
public class StartMonitorSmsServiceAction extends BaseAction {

    public StartMonitorSmsServiceAction(Context context) {
        super(context);
    }

    public void onEventMainThread(UserRegisterEvent event) {
        if (event.isSuccess()) {
            startMonitor();
        }
    }

    public void onEventMainThread(AppStartEvent event) {
        startMonitor();
    }

    private void startMonitor() {
        if ("false".equals(PrefUtil.getString(SPKey.ACTIVE_STATUS, ""))) {
            mIydApp.startService(new Intent(mIydApp, MonitorSmsService.class));
        }
    }
}
