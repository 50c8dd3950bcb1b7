/*
 * Sends the service's heartbeat message and re-posts the service's stored runnable five seconds
 * later. The heartbeat therefore repeats until the service removes that runnable from mHandler.
 */
package cn.velvinor.push;

import com.belderix.iydtools.utils.Logger;

class HeartbeatRunnable implements Runnable {
    final IydPushService service;
    final String message;

    HeartbeatRunnable(IydPushService service, String message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void run() {
        Logger.i("IydPush", "mRunnable");
        service.sendMessage(message);
        service.mHandler.postDelayed(service.mRunnable, 5000);
    }
}
