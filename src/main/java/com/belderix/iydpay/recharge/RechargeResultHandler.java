package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.belderix.iydpay.paymgr.core.PayManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Drives RechargeActivityResult on the main thread: 524545 shows the query in progress (arg1 1,
 * obj the text) and asks the pay service about the receipt (arg2 the try), 524546 and 524547
 * draw the answer, 524548 asks the server about a member order, 524560 reports a success (also
 * as the screen's answer, code 1) and looks up its order id for the share.
 */
class RechargeResultHandler extends Handler {

    final RechargeActivityResult activity;

    RechargeResultHandler(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 524545:
                if (msg.arg1 == 1) {
                    showProcessing((String) msg.obj);
                }
                if (TextUtils.isEmpty(activity.receipt)) {
                    activity.queryResult();
                } else {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("receipt", activity.receipt);
                    params.put("verify_nums", String.valueOf(msg.arg2));
                    payManager().queryOrder(activity.new PayResultCallback(), params);
                }
                break;
            case 524546:
            case 524547:
                activity.drawData2();
                break;
            case 524548:
                if (msg.arg1 == 1) {
                    showProcessing("正在查询中");
                }
                activity.queryResult();
                break;
            case 524560:
                PayStats.logPaySuccess(activity.getApplication(), activity.type);
                // the recharge screen learns of it however this screen is left (its buttons
                // answer again)
                activity.setResult(1, new Intent());
                if (!TextUtils.isEmpty(activity.receipt)) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("receipt", activity.receipt);
                    params.put("verify_nums", "3");
                    payManager().queryOrder(activity.new ShareOrderCallback(), params);
                }
                break;
            default:
                break;
        }
    }

    private void showProcessing(String text) {
        activity.queryProgressLayout.setVisibility(View.VISIBLE);
        activity.progressText.setText(text);
        activity.resultIcon.setVisibility(View.GONE);
        activity.resultText.setVisibility(View.GONE);
        activity.resultText1.setVisibility(View.GONE);
        activity.buttonLayout.setVisibility(View.GONE);
    }

    /** The pay manager of the screen the recharge came from, or a new one. */
    private PayManager payManager() {
        PayManager manager = activity.isNormalRecharge() ? RechargeActivity.payManager : RechargeActivityMember.payManager;
        return manager != null ? manager : new PayManager(activity.mApp, RechargeActivityResult.class);
    }
}
