package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydcore.event.pay.PayPostEvent;
import com.belderix.iydcore.event.pay.RechargeEvent;
import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.core.PayManager;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydpay.recharge.billing.BillingSource;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.ChannelUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The recharge screen: the pay service's offer, one tab per pay method and its products below.
 * A product is paid on the pay screen, whose answer opens the recharge result. Its result 1 (a
 * recharge) runs the page's follow-up, "postFunctionData"; its "go" answer: 4098 closes this
 * screen, 4099 hands over to the list of all pay methods (RechargeNewActivity, with this screen's
 * extras, which reports when it closes), 4097 stays. Closing reports the recharge: RechargeEvent
 * tag 1 with action "success" or "cancel" and the "transferData" of the order that waits for it;
 * tag 2 when nothing waits and nothing was paid. Extras: ref, transferData, postFunctionData.
 */
public class RechargeActivity extends IydRechargeBaseActivity implements BillingSource {

    /** The pay manager and the offer of the open recharge screen; the result screen pays again with them. */
    public static PayManager payManager = null;
    public static RechargeInfo rechargeInfo = null;

    static final int REQUEST_RESULT = 4096;

    LinearLayout methodLayout;
    TextView descText;
    TextView adText;
    ListView productList;
    View errorLayout;
    RechargePayListAdapter adapter;
    INFO_BILLING_SAME currentSame;
    String extendedMsg = "";
    String payData = "";
    String productId;
    private String transferData;
    private String postFunctionData;
    private boolean recharged;
    private boolean handedOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_recharge);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            transferData = extras.getString("transferData");
            postFunctionData = extras.getString("postFunctionData");
        }
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        methodLayout = (LinearLayout) findViewById(R.id.recharge_method_layout);
        descText = (TextView) findViewById(R.id.recharge_desc_text);
        adText = (TextView) findViewById(R.id.recharge_ad_text);
        productList = (ListView) findViewById(R.id.recharge_product_list);
        errorLayout = findViewById(R.id.recharge_error_layout);
        adapter = new RechargePayListAdapter(null, this, this);
        productList.setAdapter(adapter);
        productList.setOnItemClickListener(new ProductClickListener(this));
        errorLayout.setOnClickListener(new OfferRetryClickListener(this));
        new TitleBarHelper(this).setBackListener(new RechargeBackClickListener(this));
        putItemTag(R.id.layout_back, "back_btn");
        payManager = new PayManager(mApp, getThisClass());
        loadOffer();
    }

    String getTitleText() {
        return getString(R.string.str_recharge_title);
    }

    /** Asks for the offer (the recharge products of every pay method). */
    void loadOffer() {
        errorLayout.setVisibility(View.GONE);
        showLoadingDialog(getString(R.string.str_common_loading_wait), true);
        payManager.loadRechargeInfo(new OfferCallback(this));
    }

    /** The offer's reply: {flag 1, billing:[...]}; anything else shows the error line. */
    void onOffer(String body) {
        RechargeInfo info = null;
        try {
            JSONObject reply = new JSONObject(body);
            if (reply.optInt("flag") == 1) {
                info = RechargeData.parse(reply.optJSONArray("billing"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindOffer(info);
    }

    final void bindOffer(RechargeInfo info) {
        dismissLoadingDialog();
        if (info == null || info.billingList.isEmpty()) {
            errorLayout.setVisibility(View.VISIBLE);
            ToastUtil.showShort(mApp, getString(R.string.str_common_data_error));
            return;
        }
        rechargeInfo = info;
        methodLayout.removeAllViews();
        for (int i = 0; i < info.billingList.size(); i++) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.user_recharge_method, methodLayout, false);
            tab.setText(info.billingList.get(i).billing.get(0).typeBrand);
            tab.setOnClickListener(new MethodClickListener(this, i));
            methodLayout.addView(tab);
        }
        selectMethod(0);
    }

    /** Shows the products of the index-th pay method. */
    final void selectMethod(int index) {
        currentSame = rechargeInfo.billingList.get(index);
        for (int i = 0; i < methodLayout.getChildCount(); i++) {
            methodLayout.getChildAt(i).setSelected(i == index);
        }
        List<INFO_BILLING_PRODUCT> products = new ArrayList<INFO_BILLING_PRODUCT>();
        for (INFO_BILLING billing : currentSame.billing) {
            products.addAll(Arrays.asList(billing.products));
        }
        descText.setText(currentSame.billing.get(0).desc);
        adapter.setDataList(products);
        adapter.notifyDataSetChanged();
    }

    @Override
    public INFO_BILLING_SAME getSameInfo() {
        return currentSame;
    }

    /** Pays for the product at the position on the pay screen. */
    final void payProduct(int position) {
        INFO_BILLING_PRODUCT product = adapter.getItemAt(position);
        productId = product.id;
        Map<String, String> params = new HashMap<String, String>();
        params.put("extendedMsg", extendedMsg);
        params.put("payData", payData);
        params.put("channel_type", ChannelUtils.getChannelType(this));
        params.put("channel_id", ChannelUtils.getChannelId(this));
        payManager.pay(this, product.id, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PayManager.REQUEST_PAY) {
            startResult(resultCode, data);
        } else if (requestCode == REQUEST_RESULT && data != null) {
            if (resultCode == 1) {
                onRecharged();
            }
            int go = data.getIntExtra("go", 0);
            if (go == 4098) {
                finish();
            } else if (go == 4099) {
                Intent intent = new Intent(this, RechargeNewActivity.class);
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
                handedOver = true;
                finish();
            }
        }
    }

    /** Opens the result of the payment just made (code and receipt from the pay screen). */
    void startResult(int resultCode, Intent data) {
        Intent intent = new Intent(this, RechargeActivityResult.class);
        intent.putExtras(resultExtras(resultCode, data));
        startActivityForResult(intent, REQUEST_RESULT);
    }

    /** The extras the result screens take: the billing of the product paid and the pay answer. */
    final Bundle resultExtras(int resultCode, Intent data) {
        Bundle bundle = new Bundle();
        bundle.putString("extendedMsg", extendedMsg);
        bundle.putString("payData", payData);
        bundle.putInt("resultcode", resultCode);
        bundle.putString("payid", productId);
        if (data != null) {
            bundle.putString("receipt", data.getStringExtra("receipt"));
            bundle.putString("message", data.getStringExtra("message"));
            bundle.putString("tip1", data.getStringExtra("tip1"));
            bundle.putString("tip2", data.getStringExtra("tip2"));
        }
        INFO_BILLING billing = RechargeData.findBilling(productId);
        if (billing != null) {
            bundle.putString("type", billing.type);
            bundle.putString("desc", billing.desc);
            bundle.putString("title", billing.typeBrand);
            bundle.putInt("estimated_result_time", billing.estimated_result_time);
        }
        return bundle;
    }

    /** A finished recharge: the page's follow-up runs. */
    final void onRecharged() {
        recharged = true;
        if (!TextUtils.isEmpty(postFunctionData)) {
            mEvent.post(new PayPostEvent(postFunctionData, null, payData));
        }
    }

    @Override
    public void finish() {
        if (!handedOver && !isFinishing()) {
            mEvent.post(closingReport(this, recharged, transferData));
        }
        super.finish();
    }

    /** What a recharge screen reports when it closes (see above). */
    static RechargeEvent closingReport(IydRechargeBaseActivity screen, boolean recharged, String transferData) {
        RechargeEvent event = new RechargeEvent(screen.mApp.getRef(), screen.getThisClass(), false);
        event.tag = recharged || !TextUtils.isEmpty(transferData) ? RechargeEvent.SUCCESS : RechargeEvent.FAIL;
        event.action = recharged ? "success" : "cancel";
        event.transferData = transferData;
        return event;
    }
}
