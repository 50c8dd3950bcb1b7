package com.belderix.iydpay.paymgr.newpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.dao.share.ShareContent;
import com.belderix.iydcore.event.pay.RechargeEvent;
import com.belderix.iydcore.event.share.AdLoadEvent;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.recharge.PayStats;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.share.data.QQShareData;
import com.belderix.iydtools.share.data.QZoneShareData;
import com.belderix.iydtools.share.data.WeiboShareData;
import com.belderix.iydtools.share.data.WeixinShareData;
import com.belderix.iydtools.share.data.WeixinTimelineShareData;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Result of a direct payment. With a receipt ("receipt") the billing service is asked whether it
 * was paid until it answers or the wait (WAIT_MILLIS) is over; then the outcome shows with the
 * balance. A paid order looks up its order id for the share ad (the luck-money popup).
 * resultcode 1 paid, 2 failed, 0 not known.
 */
public class DirectPayResultActivity extends IydBaseActivity {

    static final long WAIT_MILLIS = 5000;

    final ResultHandler resultHandler = new ResultHandler(this);

    View verifyingView;
    TextView verifyingText;
    View resultView;
    View actionView;
    ImageView resultIcon;
    TextView resultText;
    View balanceLoadingView;
    TextView balanceText;
    ImageView shareBannerView;

    int resultcode;
    String receipt;
    String message;
    String tip1;
    String tip2;
    String payType;
    String eventExtra = "";
    long waitEndTime;
    AdModel shareOrderData;
    private boolean verified;
    private int tries;
    private Timer waitTimer;
    private final String eventAction = "DirectPayResultActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.direct_pay_result);
        Intent intent = getIntent();
        resultcode = intent.getIntExtra("resultcode", 0);
        receipt = intent.getStringExtra("receipt");
        message = intent.getStringExtra("message");
        tip1 = intent.getStringExtra("tip1");
        tip2 = intent.getStringExtra("tip2");
        payType = intent.getStringExtra("type");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_pay_result_title);
        verifyingView = findViewById(R.id.direct_verifying_layout);
        verifyingText = (TextView) findViewById(R.id.direct_verifying_text);
        resultView = findViewById(R.id.direct_result_layout);
        actionView = findViewById(R.id.direct_action_layout);
        resultIcon = (ImageView) findViewById(R.id.direct_result_icon);
        resultText = (TextView) findViewById(R.id.direct_result_text);
        balanceLoadingView = findViewById(R.id.direct_balance_loading);
        balanceText = (TextView) findViewById(R.id.direct_balance_text);
        shareBannerView = (ImageView) findViewById(R.id.direct_share_banner);
        findViewById(R.id.layout_back).setOnClickListener(new ResultBackClickListener(this));
        findViewById(R.id.direct_done_btn).setOnClickListener(new ResultBackClickListener(this));
        findViewById(R.id.direct_recharge_btn).setOnClickListener(new ResultRechargeClickListener(this));
        shareBannerView.setOnClickListener(new AdClickListener(this));
        putItemTag(R.id.layout_back, "back_btn");
        putItemTag(R.id.direct_done_btn, "direct_done_btn");
        putItemTag(R.id.direct_recharge_btn, "direct_recharge_btn");
        putItemTag(R.id.direct_share_banner, "direct_share_banner");
        putItemTag(R.id.luck_money_close_btn, "luck_money_close_btn");

        waitEndTime = System.currentTimeMillis() + WAIT_MILLIS;
        waitTimer = new Timer();
        waitTimer.schedule(new DelayTimerTask(this), WAIT_MILLIS);
        if (TextUtils.isEmpty(receipt)) {
            if (resultcode == 2) {
                resultHandler.sendEmptyMessage(524547);
            } else {
                resultHandler.sendEmptyMessage(524546);
            }
        } else {
            verify(1, 0);
        }
    }

    /** Asks the billing service about the receipt (the tries-th time) after delay ms. */
    final void verify(int tries, long delay) {
        this.tries = tries;
        Message msg = resultHandler.obtainMessage(524545, 0, tries, getString(R.string.str_pay_querying));
        resultHandler.sendMessageDelayed(msg, delay);
    }

    final boolean isVerified() {
        return verified;
    }

    /** The wait is over: the outcome known so far shows, and the balance is asked for. */
    final void onWaitTimeEnd() {
        cancelTimer();
        resultHandler.removeMessages(524545);
        if (resultView.getVisibility() != View.VISIBLE) {
            showResult();
        }
        queryBalance();
    }

    final void showFailResult() {
        resultcode = 2;
        showResult();
    }

    private void showResult() {
        verifyingView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        actionView.setVisibility(View.VISIBLE);
        String text = !TextUtils.isEmpty(tip1) ? tip1 : message;
        if (resultcode == 1) {
            resultIcon.setImageResource(R.drawable.iydpay_success);
            if (TextUtils.isEmpty(text)) {
                text = getString(R.string.str_pay_deal_finish);
            }
        } else {
            resultIcon.setImageResource(R.drawable.iydpay_fail);
            if (TextUtils.isEmpty(text)) {
                text = getString(resultcode == 2 ? R.string.str_pay_deal_fail : R.string.str_pay_deal_wait);
            }
        }
        resultText.setText(TextUtils.isEmpty(tip2) ? text : text + "\n" + tip2);
    }

    /** The balance after the payment (recharge result query, tag 190). */
    final void queryBalance() {
        balanceLoadingView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("tag", "190");
        params.put("orderMsg", eventExtra);
        params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
        mApp.getHttpClient().request(ApiUrls.URL, DirectPayResultActivity.class, "TAG_BALANCE", params,
                new VerifyCallback(this));
    }

    /** "去充值": the recharge entry opens. */
    final void goRecharge() {
        mEvent.post(new RechargeEvent(mApp.getRef(), DirectPayResultActivity.class, false));
    }

    final void openAdUrl(String url) {
        Intent intent = new Intent(this, CustomWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isFullUrl", true);
        startActivity(intent);
    }

    final void loadImage(String url, ImageView imageView) {
        mApp.imageLoader.displayImage(url, imageView, mApp.displayOptions, new ShareImageLoadListener(this, imageView));
    }

    /** Shares the paid order with the share ad's link and title. */
    final void onShareClick() {
        if (shareOrderData == null) {
            return;
        }
        String url = shareOrderData.getTarget_url();
        url = url + (url.contains("?") ? "&" : "?") + "orderId=" + eventExtra + "&rechargeType=" + payType;
        String title = TextUtils.isEmpty(shareOrderData.getAdName()) ? getString(R.string.app_name) : shareOrderData.getAdName();
        String text = getString(R.string.str_pay_recharge_success_share);
        String image = PrefUtil.getString(SPKey.SHARE_ORDER_IMAGEURL, "");
        ShareContent shareContent = new ShareContent();
        shareContent.setSubject("ShareOrders");
        shareContent.setIconRes(R.drawable.luck_money_icon);
        shareContent.setOrderId(eventExtra);
        shareContent.addShareData(new WeiboShareData(image, text + getString(R.string.str_pay_weibo_extend_words), url, title, ""));
        shareContent.addShareData(new QQShareData(image, text, url, title));
        shareContent.addShareData(new QZoneShareData(image, text, url, title));
        shareContent.addShareData(new WeixinShareData(image, text, url, title));
        shareContent.addShareData(new WeixinTimelineShareData(image, text, url, title));
        mEvent.post(new ShareEvent(DirectPayResultActivity.class, shareContent));
    }

    /** The share ad of the paid order: the luck-money popup opens. */
    public void onEventMainThread(AdLoadEvent event) {
        if (eventAction.equals(event.action) && event.isSuccess() && event.adModel != null) {
            shareOrderData = event.adModel;
            showSharePopup(shareOrderData.getAdUrl());
        }
    }

    final void showSharePopup(String content) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.luck_moeny_pop_layout, null);
        ImageView body = (ImageView) popView.findViewById(R.id.luck_money_body);
        if (!TextUtils.isEmpty(content)) {
            loadImage(content, body);
        }
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        popView.findViewById(R.id.luck_money_layout).setOnClickListener(new ShareBannerClickListener(this, popupWindow, content));
        popView.findViewById(R.id.luck_money_close_btn).setOnClickListener(new PopupCloseClickListener(this, popupWindow, content));
        body.setOnClickListener(new PopupBodyClickListener(this, popupWindow, content));
    }

    private void cancelTimer() {
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
    }

    @Override
    public void finish() {
        cancelTimer();
        resultHandler.removeMessages(524545);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        cancelTimer();
        resultHandler.removeMessages(524545);
        super.onDestroy();
    }

    /** The billing service's answer about the receipt. */
    class ReceiptVerifyCallback implements PayCallback {

        @Override
        public void onResult(String result, String data) {
            if (result == null) {
                resultHandler.sendEmptyMessage(524547);
                return;
            }
            try {
                JSONObject answer = new JSONObject(result);
                int status = answer.getInt("status");
                message = answer.optString("message", message);
                tip1 = answer.optString("tip1", null);
                tip2 = answer.optString("tip2", null);
                if (status == 1) {
                    verified = true;
                    resultcode = 1;
                    PayStats.logPaySuccess(getApplication(), payType);
                    resultHandler.sendEmptyMessage(524560);
                    resultHandler.sendEmptyMessage(524546);
                } else if (status == 2 && System.currentTimeMillis() < waitEndTime) {
                    verify(tries + 1, 1000);
                } else {
                    resultHandler.sendEmptyMessage(status == 2 ? 524546 : 524547);
                }
            } catch (Exception e) {
                resultHandler.sendEmptyMessage(524547);
            }
        }
    }

    /** The paid order's id, asked for once more: the share ad for it is loaded. */
    class DelayedVerifyCallback implements PayCallback {

        @Override
        public void onResult(String result, String data) {
            try {
                String orderId = new JSONObject(result).optString("orderId");
                if (!TextUtils.isEmpty(orderId)) {
                    eventExtra = orderId;
                    mEvent.post(new AdLoadEvent(eventAction));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
