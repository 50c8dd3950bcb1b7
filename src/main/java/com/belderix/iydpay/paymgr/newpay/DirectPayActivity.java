package com.belderix.iydpay.paymgr.newpay;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.PayResultHandler;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Direct payment of one product ("directPayData", or "data" as a page sends it: type, productId,
 * data, extendMsg, url, desc).
 * A WAP type ("iydwap_") opens the product's pay page in the app or a browser and, back from it,
 * opens the result; any other type asks the billing service for the payment (makePayment) and
 * hands the answer to the pay handler, whose broadcast opens the result.
 */
public class DirectPayActivity extends IydBaseActivity {

    String payType;
    DirectPayData payData;
    PayResultHandler payHandler;
    private int payState;
    private PayResultReceiver resultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.direct_pay);
        String json = getIntent().getStringExtra("directPayData");
        payData = DirectPayHelper.parseProductInfo(json != null ? json : getIntent().getStringExtra("data"));
        if (payData == null || TextUtils.isEmpty(payData.getType())) {
            log("no pay data");
            finish();
            return;
        }
        payType = payData.getType();
        payHandler = new PayResultHandler();
        resultReceiver = new PayResultReceiver(this);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(resultReceiver, new IntentFilter("cn.velvinor.paymgr.action"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(resultReceiver, new IntentFilter("cn.velvinor.paymgr.action"));
        }
        if (payType.startsWith("iydwap_")) {
            DirectPayLauncher.pay(payType, payData.getData(), payData.getExtendMsg(), this);
        } else if (!new PayReceiver(this).requestPayment()) {
            log("requestPayment refused");
            payHandler.handleResult(this, new Intent().putExtra("status", 3));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The browser the WAP page opens in comes to the front (-3: away paying).
        if (payState == -2) {
            payState = -3;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the browser.
        if (payState == -3) {
            payState = 0;
            showWapResult();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            showWapResult();
        }
    }

    @Override
    protected void onDestroy() {
        if (resultReceiver != null) {
            unregisterReceiver(resultReceiver);
        }
        super.onDestroy();
    }

    final void setPayState(int state) {
        payState = state;
    }

    final void log(String message) {
        Logger.i("DirectPayActivity", message);
    }

    /** A WAP payment leaves no receipt: the result screen shows the balance and the open outcome. */
    private void showWapResult() {
        Intent result = new Intent(this, DirectPayResultActivity.class);
        result.putExtra("resultcode", 0);
        result.putExtra("type", payType);
        startActivity(result);
        finish();
    }

    /** Asks the billing service for the payment; its answer goes to PayInitCallback. */
    static class PayReceiver {

        final DirectPayActivity activity;

        PayReceiver(DirectPayActivity activity) {
            this.activity = activity;
        }

        boolean requestPayment() {
            Map<String, String> data = new HashMap<String, String>();
            try {
                JSONObject extra = new JSONObject(activity.payData.getData());
                Iterator<String> keys = extra.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    data.put(key, extra.optString(key));
                }
            } catch (Exception e) {
                activity.log("pay data is not JSON: " + activity.payData.getData());
            }
            return DirectPayHelper.requestPayment(activity.payType, activity.payData.getProductId(), data,
                    new PayInitCallback(this), activity.mApp, activity.payData.getExtendMsg());
        }
    }
}
