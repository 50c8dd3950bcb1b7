/*
 * Handler that drives the result screen's receipt verification through message codes. 524545 shows
 * the verifying view and sends a receipt check with the attempt number from arg2. 524560 sends a
 * check with a fixed count of 3, but only when a receipt exists. 524546 runs the wait-end step.
 * 524547 and any other code set resultcode to 2, show the failure view and queue 524546, so the
 * wait always ends after a failure.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

class ResultHandler extends Handler {

    final DirectPayResultActivity activity;

    ResultHandler(DirectPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 524545: {
                // When arg1 is 1, the message is dropped once the activity reports itself
                // verified, so repeated checks stop.
                if (msg.arg1 == 1 && activity.isVerified()) {
                    break;
                }
                activity.verifyingView.setVisibility(View.VISIBLE);
                activity.resultView.setVisibility(View.GONE);
                activity.actionView.setVisibility(View.GONE);
                // msg.obj must be a String, or this cast throws.
                activity.verifyingText.setText((String) msg.obj);
                Map<String, String> data = new HashMap<>();
                data.put("receipt", activity.receipt);
                // The attempt number from arg2 is sent as text; for example, arg2 of 2 sends "2".
                data.put("verify_nums", msg.arg2 + "");
                DirectPayHelper.startReceiptVerify(activity.new ReceiptVerifyCallback(), data, activity);
                break;
            }
            case 524547:
                activity.resultcode = 2;
                activity.showFailResult();
                // Queued rather than called directly, so the wait-end step runs after the failure
                // view has been set up.
                sendEmptyMessage(524546);
                break;
            case 524546:
                activity.onWaitTimeEnd();
                break;
            case 524560: {
                Map<String, String> data = new HashMap<>();
                // Without a receipt nothing is sent and the message is ignored.
                if (!TextUtils.isEmpty(activity.receipt)) {
                    data.put("receipt", activity.receipt);
                    data.put("verify_nums", 3 + "");
                    DirectPayHelper.startReceiptVerify(activity.new DelayedVerifyCallback(), data, activity);
                }
                break;
            }
            default:
                activity.resultcode = 2;
                activity.showFailResult();
                sendEmptyMessage(524546);
                break;
        }
    }
}
