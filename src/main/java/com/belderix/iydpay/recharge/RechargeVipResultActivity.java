package com.belderix.iydpay.recharge;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.recharge.vip.VipBook;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Result of a member subscription: the order ("extendedMsg") is asked about at the pay result
 * service until it is decided or the estimated time ("estimated_result_time", seconds) has run
 * out; then the outcome shows, with the books the subscription brings. resultcode 1 paid, 2 not
 * paid yet, 0 failed.
 */
public class RechargeVipResultActivity extends IydRechargeBaseActivity {

    /** Handles 524546: the answer (or its absence) is drawn, or asked for again while time is left. */
    final Handler mHandler = new VipResultHandler(this);

    View loadingLayout;
    View resultLayout;
    ImageView resultIcon;
    TextView resultText;
    ListView bookListView;
    final List<VipBook> bookList = new ArrayList<VipBook>();
    int resultcode = 2;
    String resultMessage;
    String serverMessage;
    boolean needBooks = true;
    String extendedMsg;
    long queryEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_vip_result);
        Bundle extras = getIntent().getExtras();
        extendedMsg = extras == null ? null : extras.getString("extendedMsg");
        int estimated = extras == null ? 5 : extras.getInt("estimated_result_time", 5);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_vip_result_title);
        loadingLayout = findViewById(R.id.vip_loading_layout);
        resultLayout = findViewById(R.id.vip_result_layout);
        resultIcon = (ImageView) findViewById(R.id.vip_result_icon);
        resultText = (TextView) findViewById(R.id.vip_result_text);
        bookListView = (ListView) findViewById(R.id.vip_book_list);
        resultLayout.setOnClickListener(new VipResultNoopClickListener(this));
        findViewById(R.id.vip_retry_btn).setOnClickListener(new VipResultRetryClickListener(this));
        findViewById(R.id.vip_done_btn).setOnClickListener(new RechargeBackClickListener(this));
        new TitleBarHelper(this).setBackListener(new RechargeBackClickListener(this));
        putItemTag(R.id.vip_retry_btn, "vip_retry_btn");
        putItemTag(R.id.vip_done_btn, "vip_done_btn");
        putItemTag(R.id.layout_back, "back_btn");
        if (extras != null && extras.getInt("resultcode") == 0) {
            resultcode = 0;
            resultMessage = extras.getString("message");
            showResult();
            return;
        }
        queryEndTime = System.currentTimeMillis() + estimated * 1000L;
        requestVipStatus(true, true, 0);
    }

    /**
     * Asks the pay result service about the order, after delay ms; waiting shows the loading
     * layout, dialog the waiting dialog too (the answer dismisses it).
     */
    final void requestVipStatus(boolean waiting, boolean dialog, int delay) {
        if (waiting) {
            loadingLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
        }
        if (dialog) {
            showLoadingDialog(getString(R.string.str_common_loading_wait), true);
        }
        if (delay > 0) {
            mHandler.postDelayed(new VipQueryRunnable(this), delay);
        } else {
            queryVipStatus();
        }
    }

    final void queryVipStatus() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("extendedMsg", extendedMsg);
        params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
        params.put("format", "json");
        mApp.getHttpClient().request(ApiUrls.PAY_RESULT_URL, RechargeVipResultActivity.class, "TAG_VIP_RESULT",
                params, new VipResultCallback(this));
    }

    final void dismissWaiting(Object unused) {
        dismissLoadingDialog();
    }

    /** After an answer: asked again while not paid and time is left, else drawn. */
    final void onAnswer() {
        if (resultcode == 2 && System.currentTimeMillis() < queryEndTime) {
            requestVipStatus(false, false, 1000);
        } else {
            showResult();
        }
    }

    final void showResult() {
        loadingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        if (resultcode == 1) {
            resultIcon.setImageResource(R.drawable.iydpay_success);
            bookListView.setAdapter(new ArrayAdapter<VipBook>(this, R.layout.pay_text_item, bookList));
        } else {
            resultIcon.setImageResource(R.drawable.iydpay_fail);
        }
        String text = resultMessage;
        if (TextUtils.isEmpty(text)) {
            text = resultcode == 2 ? getString(R.string.str_pay_deal_wait) : getString(R.string.str_pay_deal_fail);
            if (!TextUtils.isEmpty(serverMessage)) {
                text = text + "\n" + serverMessage;
            }
        }
        resultText.setText(text);
    }
}
