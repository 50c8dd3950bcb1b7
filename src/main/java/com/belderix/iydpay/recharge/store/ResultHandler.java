package com.belderix.iydpay.recharge.store;

import android.os.Handler;
import android.os.Message;

/**
 * Drives the store result screen on the main thread: 524548 asks the server, 524549..524551 are
 * its answers (success, pending, failed) and 524546 the deadline, after which the screen draws;
 * 524547 (no answer) draws with the state unchanged.
 */
class ResultHandler extends Handler {

    final StoreResultActivity activity;

    ResultHandler(StoreResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 524548:
                activity.queryResult();
                break;
            case 524549:
            case 524550:
            case 524551:
                activity.resultcode = msg.what;
                activity.renderResult();
                break;
            case 524546:
            case 524547:
                activity.renderResult();
                break;
            default:
                break;
        }
    }
}
