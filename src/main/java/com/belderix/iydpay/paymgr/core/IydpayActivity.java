package com.belderix.iydpay.paymgr.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.recharge.PayStats;
import com.belderix.iydpay.recharge.RechargeData;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The pay screen: it makes the order for the product ("productId", with the "params" bundle) at
 * the pay service and hands the order's receipt back to the screen that started it. The payment
 * itself is not known here: the result is 2 (to be verified) with receipt, message, tip1 and tip2,
 * or 0 with the error when no order could be made.
 */
public class IydpayActivity extends IydBaseActivity {

    TextView tipText;
    String payType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iydpay_layout);
        tipText = (TextView) findViewById(R.id.pay_tip_text);
        String productId = getIntent().getStringExtra("productId");
        Bundle bundle = getIntent().getBundleExtra("params");
        Map<String, String> params = new HashMap<String, String>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                if (bundle.getString(key) != null) {
                    params.put(key, bundle.getString(key));
                }
            }
        }
        INFO_BILLING billing = RechargeData.findBilling(productId);
        if (billing != null) {
            payType = billing.type;
        }
        PayStats.logPayEntry(getApplication(), payType);
        IydBaseApplication.isPaying = true;
        new PayManager(mApp, IydpayActivity.class).order(productId, params, new PayOrderCallback(this));
    }

    /** The order's answer: its receipt goes back with result 2; no order gives 0 and the error. */
    final void onOrder(String orderData, String message) {
        IydBaseApplication.isPaying = false;
        Intent result = new Intent();
        try {
            if (orderData == null) {
                throw new IllegalStateException(message);
            }
            JSONObject order = new JSONObject(orderData);
            result.putExtra("receipt", order.getString("receipt"));
            result.putExtra("message", order.optString("message"));
            result.putExtra("tip1", order.optString("tip1"));
            result.putExtra("tip2", order.optString("tip2"));
            setResult(2, result);
        } catch (Exception e) {
            PayStats.logPayFail(getApplication(), orderData != null, message, payType);
            result.putExtra("message", TextUtils.isEmpty(message) ? getString(R.string.str_pay_deal_fail) : message);
            setResult(0, result);
        }
        finish();
    }
}
