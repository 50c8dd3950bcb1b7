package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydcore.event.pay.PayPostEvent;
import com.belderix.iydcore.event.pay.RechargeEvent;
import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.paymgr.core.PayManager;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.i.JsonUtils;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ChannelUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Result of a recharge from the recharge entry. With a receipt it asks the pay service about the
 * payment until it is decided or the estimated time is up (ResultHandler), then shows success or
 * failure, the balance and the other pay methods. resultcode 1 paid, 0 failed, 2 not known.
 * A success lets the waiting order go on (transferData) and runs the page's follow-up
 * (postFunctionData); "完成" tells the page (callbackId) or the shelf (bookId).
 */
public class RechargeNewResultActivity extends IydRechargeBaseActivity {

    /** Handles 524545..524560 (see ResultHandler). */
    final Handler mHandler = new ResultHandler(this);

    View queryingLayout;
    TextView queryingText;
    View successLayout;
    View failLayout;
    TextView successText;
    TextView failText;
    TextView balanceText;
    View balanceLoading;
    ListView wayList;
    RechargeWayAdapter listAdapter;
    RechargeInfo allRechargeData;

    int resultcode;
    String receipt;
    String message;
    String tip1;
    String tip2;
    String payId;
    String orderId;
    String bookId;
    CallbackInfo callbackInfo;
    long queryEndTime;
    int tries;
    private String transferData;
    private String postFunctionData;
    private Timer queryTimer;
    private boolean successReported;

    /** The page that started the payment and waits for its answer. */
    static class CallbackInfo {
        String callbackId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_new_result);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        resultcode = extras.getInt("resultcode");
        receipt = extras.getString("receipt");
        message = extras.getString("message");
        tip1 = extras.getString("tip1");
        tip2 = extras.getString("tip2");
        payId = extras.getString("payid");
        bookId = extras.getString("bookId");
        transferData = extras.getString("transferData");
        postFunctionData = extras.getString("postFunctionData");
        if (!TextUtils.isEmpty(extras.getString("callbackId"))) {
            callbackInfo = new CallbackInfo();
            callbackInfo.callbackId = extras.getString("callbackId");
        }
        allRechargeData = JsonUtils.fromJson(extras.getString("allRechargeData"), RechargeInfo.class);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_recharge_result_title);
        queryingLayout = findViewById(R.id.result_querying_layout);
        queryingText = (TextView) findViewById(R.id.result_querying_text);
        successLayout = findViewById(R.id.result_success_layout);
        failLayout = findViewById(R.id.result_fail_layout);
        successText = (TextView) findViewById(R.id.result_success_text);
        failText = (TextView) findViewById(R.id.result_fail_text);
        balanceText = (TextView) findViewById(R.id.result_balance_text);
        balanceLoading = findViewById(R.id.result_balance_loading);
        wayList = (ListView) findViewById(R.id.recharge_way_list);
        findViewById(R.id.result_done_btn).setOnClickListener(new ResultDoneClickListener(this));
        findViewById(R.id.result_retry_btn).setOnClickListener(new ResultRetryClickListener(this));
        new TitleBarHelper(this).setBackListener(new RechargeBackClickListener(this));
        putItemTag(R.id.result_done_btn, "result_done_btn");
        putItemTag(R.id.result_retry_btn, "result_retry_btn");
        putItemTag(R.id.layout_back, "back_btn");
        if (allRechargeData != null) {
            listAdapter = new RechargeWayAdapter(this, allRechargeData.billingList);
            wayList.setAdapter(listAdapter);
            wayList.setOnItemClickListener(new ResultDetailItemClickListener(this));
            for (int i = 0; i < listAdapter.getCount(); i++) {
                putItemTag(i + 100, "recharge_way_" + i);
            }
        }
        refreshResult();
        startQuery(extras.getInt("estimated_result_time", 5));
    }

    /** Asks about the receipt until the time is up; without a receipt the answer stands. */
    final void startQuery(int seconds) {
        if (TextUtils.isEmpty(receipt)) {
            mHandler.sendEmptyMessage(524546);
            return;
        }
        queryEndTime = System.currentTimeMillis() + seconds * 1000L;
        cancelTimer();
        queryTimer = new Timer();
        queryTimer.schedule(new ResultTimerTask(this), seconds * 1000L);
        sendQuery(0, 1, 0);
    }

    /** Asks about the receipt (the tries-th time) after delay ms. */
    final void sendQuery(int success, int tries, long delay) {
        this.tries = tries;
        Message msg = mHandler.obtainMessage(524545, success, tries, getString(R.string.str_pay_querying));
        mHandler.sendMessageDelayed(msg, delay);
    }

    /** The balance after the recharge (recharge result query, tag 190). */
    final void refreshResult() {
        balanceLoading.setVisibility(View.VISIBLE);
        balanceText.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("tag", "190");
        params.put("orderMsg", orderId == null ? "" : orderId);
        params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
        mApp.getHttpClient().request(ApiUrls.URL, RechargeNewResultActivity.class, "TAG_BALANCE", params,
                new ResultQueryCallback(this));
    }

    /** A paid recharge already shown needs no more queries. */
    final boolean onQuerySuccess() {
        if (resultcode == 1) {
            showResult();
            return true;
        }
        return false;
    }

    /** Draws the outcome: success (reported once), or failure with the pay service's tips. */
    final void showResult() {
        cancelTimer();
        mHandler.removeMessages(524545);
        queryingLayout.setVisibility(View.GONE);
        if (resultcode == 1) {
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            successText.setText(TextUtils.isEmpty(message) ? getString(R.string.str_pay_deal_finish) : message);
            if (!successReported) {
                successReported = true;
                onRecharged();
                mHandler.sendEmptyMessage(524560);
            }
        } else {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            String text = !TextUtils.isEmpty(tip1) ? tip1 : message;
            if (TextUtils.isEmpty(text)) {
                text = getString(resultcode == 2 ? R.string.str_pay_deal_wait : R.string.str_pay_deal_fail);
            }
            failText.setText(TextUtils.isEmpty(tip2) ? text : text + "\n" + tip2);
        }
    }

    /** Pays for the same product again. */
    final void retry() {
        failLayout.setVisibility(View.GONE);
        queryingLayout.setVisibility(View.VISIBLE);
        PayManager manager = RechargeNewActivity.payManager != null ? RechargeNewActivity.payManager
                : new PayManager(mApp, RechargeNewResultActivity.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("channel_type", ChannelUtils.getChannelType(this));
        params.put("channel_id", ChannelUtils.getChannelId(this));
        manager.pay(this, payId, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PayManager.REQUEST_PAY) {
            resultcode = resultCode;
            receipt = data == null ? null : data.getStringExtra("receipt");
            message = data == null ? null : data.getStringExtra("message");
            tip1 = null;
            tip2 = null;
            startQuery(getIntent().getIntExtra("estimated_result_time", 5));
        }
    }

    /** The order waiting for the recharge goes on, and the page's follow-up runs. */
    private void onRecharged() {
        if (!TextUtils.isEmpty(transferData)) {
            RechargeEvent event = new RechargeEvent(mApp.getRef(), RechargeNewResultActivity.class, false);
            event.tag = RechargeEvent.SUCCESS;
            event.action = "success";
            event.transferData = transferData;
            mEvent.post(event);
        }
        if (!TextUtils.isEmpty(postFunctionData)) {
            mEvent.post(new PayPostEvent(postFunctionData, null, null));
        }
        PayStats.logPaySuccess(getApplication(), getIntent().getStringExtra("type"));
    }

    private void cancelTimer() {
        if (queryTimer != null) {
            queryTimer.cancel();
            queryTimer = null;
        }
    }

    @Override
    public void finish() {
        queryEndTime = 0;
        cancelTimer();
        mHandler.removeMessages(524545);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        queryEndTime = 0;
        cancelTimer();
        mHandler.removeMessages(524545);
        super.onDestroy();
    }

    /** The pay service's answer about the receipt. */
    class CustomJsCallHandler implements PayCallback {

        @Override
        public void onResult(String result, String data) {
            if (result == null) {
                mHandler.sendEmptyMessage(524547);
                return;
            }
            try {
                JSONObject answer = new JSONObject(result);
                int status = answer.getInt("status");
                message = answer.optString("message", message);
                tip1 = answer.optString("tip1", null);
                tip2 = answer.optString("tip2", null);
                orderId = answer.optString("orderId", orderId);
                if (status == 1 || status == 0) {
                    resultcode = status;
                    showResult();
                    refreshResult();
                } else if (System.currentTimeMillis() < queryEndTime) {
                    resultcode = 2;
                    sendQuery(0, tries + 1, 1000);
                } else {
                    resultcode = 2;
                    showResult();
                }
            } catch (Exception e) {
                mHandler.sendEmptyMessage(524547);
            }
        }
    }

    /** The paid order's id; the recharge screens that led here close. */
    class CloseScreenTask implements PayCallback {

        @Override
        public void onResult(String result, String data) {
            try {
                JSONObject answer = new JSONObject(result);
                if (answer.optInt("status") == 1) {
                    orderId = answer.optString("orderId", orderId);
                    sendBroadcast(new Intent(RechargeNewActivity.act));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
