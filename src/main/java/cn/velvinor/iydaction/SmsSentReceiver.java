package cn.velvinor.iydaction;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The sent report of the activation message; RESULT_OK means it went out.
 */
class SmsSentReceiver extends BroadcastReceiver {

    final MonitorSmsService service;

    SmsSentReceiver(MonitorSmsService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.onSent(getResultCode() == Activity.RESULT_OK);
    }
}
