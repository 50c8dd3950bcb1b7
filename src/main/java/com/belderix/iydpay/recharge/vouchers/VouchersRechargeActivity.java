package com.belderix.iydpay.recharge.vouchers;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.iydcashcoupon.IydCardCouponActivity;
import com.belderix.iydcore.event.pay.PayPostEvent;
import com.belderix.iydcore.event.pay.RechargeEvent;
import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.core.PayManager;
import com.belderix.iydpay.recharge.CloseReceiver;
import com.belderix.iydpay.recharge.PayResultListener;
import com.belderix.iydpay.recharge.RechargeData;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydpay.recharge.RechargeNewActivity;
import com.belderix.iydpay.recharge.RechargePayListAdapter;
import com.belderix.iydpay.recharge.billing.BillingSource;
import com.belderix.iydpay.recharge.result.PayResult;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.ChannelUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The recharge panel a page opens over itself: the recharge products, one chosen and paid at
 * once. The order is made at the pay service, then the recharge is asked about (tag 169, UiHandler)
 * until it is paid or its time is up, when the outcome shows. A paid recharge reports
 * PayResultEvent(payAction), lets the waiting order go on (transferData) and runs the page's
 * follow-up (postFunctionData). The user's vouchers ("vouchersData", the coupon list) are shown
 * above the products. Extras: payAction, finishOnSuccess, extendedMsg, transferData,
 * postFunctionData, vouchersData. The "act" broadcast closes it.
 */
public class VouchersRechargeActivity extends IydBaseActivity implements BillingSource {

    public static final String act = "com.belderix.iydpay.recharge.vouchers.VouchersRechargeActivity.close";

    public static PayManager payManager = null;

    final UiHandler mUiHandler = new UiHandler(this, Looper.getMainLooper());
    final PayResultListener payResultListener = new PayResultCallback(this);

    ListView productList;
    RechargePayListAdapter productAdapter;
    INFO_BILLING_SAME currentSame;
    View payPanel;
    View resultLayout;
    TextView resultTitle;
    TextView resultDesc;
    TextView remainPointView;
    Button payButton;

    String payAction = "recharge";
    boolean finishOnSuccess = true;
    boolean keepPayingState = false;
    boolean orderReceived = false;
    boolean success = false;
    boolean isQuerying = false;
    long queryEndTime;
    INFO_BILLING billingInfo;
    OrderInfo orderInfo;
    PayResult payResult;
    private String extendedMsg;
    private String transferData;
    private String postFunctionData;
    private Timer queryTimer;
    private CloseReceiver closeReceiver;
    private UrlOpenReceiver urlOpenReceiver;

    /** The order made at the pay service. */
    static class OrderInfo {
        String orderId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vouchers_recharge);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            payAction = extras.getString("payAction", payAction);
            finishOnSuccess = extras.getBoolean("finishOnSuccess", true);
            extendedMsg = extras.getString("extendedMsg");
            transferData = extras.getString("transferData");
            postFunctionData = extras.getString("postFunctionData");
        }
        payPanel = findViewById(R.id.vouchers_pay_panel);
        resultLayout = findViewById(R.id.vouchers_result_layout);
        resultTitle = (TextView) findViewById(R.id.vouchers_result_title);
        resultDesc = (TextView) findViewById(R.id.vouchers_result_desc);
        remainPointView = (TextView) findViewById(R.id.vouchers_remain_text);
        productList = (ListView) findViewById(R.id.vouchers_product_list);
        payButton = (Button) findViewById(R.id.vouchers_pay_btn);
        productList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        findViewById(R.id.vouchers_close_btn).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.vouchers_result_btn).setOnClickListener(new CloseClickListener(this));
        payButton.setOnClickListener(new ItemClickAndCloseListener(this));
        remainPointView.setOnClickListener(new ButtonClickListener(this));
        findViewById(R.id.vouchers_tip_text).setOnClickListener(new ItemClickListener(this));
        showVouchers(extras == null ? null : extras.getString("vouchersData"));
        putItemTag(R.id.vouchers_pay_btn, "vouchers_pay_btn");
        putItemTag(R.id.vouchers_remain_text, "vouchers_remain_text");
        putItemTag(R.id.vouchers_tip_text, "vouchers_tip_text");

        closeReceiver = new CloseReceiver(this);
        urlOpenReceiver = new UrlOpenReceiver(this);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(closeReceiver, new IntentFilter(act), RECEIVER_NOT_EXPORTED);
            registerReceiver(urlOpenReceiver, new IntentFilter("com.iydwebview.open.new.window"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, new IntentFilter(act));
            registerReceiver(urlOpenReceiver, new IntentFilter("com.iydwebview.open.new.window"),
                    getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        payManager = new PayManager(mApp, VouchersRechargeActivity.class);
        showLoadingDialog(getString(R.string.str_common_loading_wait), true);
        payManager.loadRechargeInfo(new VouchersOfferCallback(this));
    }

    /** The vouchers the user holds (name and value each) in the tip line. */
    private void showVouchers(String vouchersData) {
        if (TextUtils.isEmpty(vouchersData)) {
            return;
        }
        try {
            JSONArray vouchers = new JSONArray(vouchersData);
            StringBuilder text = new StringBuilder(getString(R.string.str_vouchers_have, vouchers.length()));
            for (int i = 0; i < vouchers.length(); i++) {
                JSONObject voucher = vouchers.getJSONObject(i);
                text.append(i == 0 ? "：" : "，").append(voucher.optString("name")).append(voucher.optString("amount")).append("元");
            }
            ((TextView) findViewById(R.id.vouchers_tip_text)).setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        stopQuery();
        unregisterReceiver(closeReceiver);
        unregisterReceiver(urlOpenReceiver);
        super.onDestroy();
    }

    /** The offer's products (all pay methods); the first is chosen. */
    final void onOffer(String body) {
        dismissLoadingDialog();
        RechargeInfo info = null;
        try {
            JSONObject reply = new JSONObject(body);
            if (reply.optInt("flag") == 1) {
                info = RechargeData.parse(reply.optJSONArray("billing"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null || info.billingList.isEmpty()) {
            ToastUtil.showShort(getApplication(), getString(R.string.str_common_data_error));
            finish();
            return;
        }
        currentSame = info.billingList.get(0);
        List<INFO_BILLING_PRODUCT> products = new ArrayList<INFO_BILLING_PRODUCT>();
        for (INFO_BILLING billing : currentSame.billing) {
            products.addAll(Arrays.asList(billing.products));
        }
        productAdapter = new RechargePayListAdapter(products, this, this);
        productList.setAdapter(productAdapter);
        productList.setItemChecked(0, true);
    }

    @Override
    public INFO_BILLING_SAME getSameInfo() {
        return currentSame;
    }

    /** The pay button: an order for the chosen product. */
    final void onItemClicked() {
        int position = productList.getCheckedItemPosition();
        if (productAdapter == null || position < 0 || position >= productAdapter.getCount()) {
            return;
        }
        INFO_BILLING_PRODUCT product = productAdapter.getItemAt(position);
        billingInfo = RechargeData.findBilling(product.id);
        if (billingInfo == null) {
            payResultListener.onPayNoHandler();
            return;
        }
        payButton.setEnabled(false);
        runOnUiThread(new ShowLoadingRunnable(this));
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(extendedMsg)) {
            params.put("extendedMsg", extendedMsg);
        }
        params.put("channel_type", ChannelUtils.getChannelType(this));
        params.put("channel_id", ChannelUtils.getChannelId(this));
        payManager.order(product.id, params, new PayCallback(this));
    }

    /** The order made: its receipt is asked about until it is paid or the time is up. */
    final void handleOrderData(String rechargeData) {
        if (rechargeData == null) {
            dismissLoadingDialog();
            return;
        }
        try {
            JSONObject order = new JSONObject(rechargeData);
            orderInfo = new OrderInfo();
            orderInfo.orderId = order.getString("order_id");
            payResult = new PayResult();
            payResult.extraData = order.getString("receipt");
            payResult.message = order.optString("message");
            startQuery(true, billingInfo.estimated_result_time, 1000L);
        } catch (Exception e) {
            dismissLoadingDialog();
            ToastUtil.showShort(getApplication(), getString(R.string.str_common_data_error));
        }
    }

    /**
     * Asks about the order after delay ms, showing the wait dialog when show is set. The first
     * call starts the query time (seconds long); later calls only ask again.
     */
    final void startQuery(boolean show, int seconds, long delay) {
        if (show) {
            showLoadingDialog(getString(R.string.str_pay_querying), false);
        }
        if (!isQuerying) {
            isQuerying = true;
            queryEndTime = System.currentTimeMillis() + seconds * 1000L;
            queryTimer = new Timer();
            queryTimer.schedule(new RefreshTimerTask(this), seconds * 1000L);
        }
        mUiHandler.sendEmptyMessageDelayed(524545, delay);
    }

    final void stopQuery() {
        isQuerying = false;
        mUiHandler.removeMessages(524545);
        if (queryTimer != null) {
            queryTimer.cancel();
            queryTimer = null;
        }
    }

    final boolean isQueryExpired() {
        return System.currentTimeMillis() > queryEndTime;
    }

    final NetCallback getQueryPayHandler() {
        return new QueryPayHandler(this);
    }

    /** The outcome in place of the products: the tip title and text, or the server message. */
    final void showPayResult(PayResult result) {
        stopQuery();
        dismissLoadingDialog();
        payButton.setEnabled(true);
        payPanel.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        int status = result == null ? 2 : result.payStatus;
        String title = result == null ? null : result.tipTitle;
        if (TextUtils.isEmpty(title)) {
            title = getString(status == 1 ? R.string.str_pay_deal_finish
                    : status == 0 ? R.string.str_pay_deal_fail : R.string.str_pay_deal_wait);
        }
        String desc = result == null ? null : result.tipDesc;
        resultTitle.setText(title);
        resultDesc.setText(TextUtils.isEmpty(desc) && result != null ? result.message : desc);
    }

    /** The recharge is paid: everyone waiting is told, and the panel closes. */
    final void close() {
        if (payResult == null) {
            payResult = new PayResult();
        }
        payResult.payStatus = 1;
        if (!TextUtils.isEmpty(transferData)) {
            RechargeEvent event = new RechargeEvent(mApp.getRef(), VouchersRechargeActivity.class, false);
            event.tag = RechargeEvent.SUCCESS;
            event.action = "success";
            event.transferData = transferData;
            mEvent.post(event);
        }
        if (!TextUtils.isEmpty(postFunctionData)) {
            mEvent.post(new PayPostEvent(postFunctionData, null, null));
        }
        sendBroadcast(new Intent(RechargeNewActivity.act));
        sendBroadcast(new Intent(IydCardCouponActivity.act));
        payResultListener.onPaySuccess();
        if (!isFinishing()) {
            showPayResult(payResult);
        }
    }
}
