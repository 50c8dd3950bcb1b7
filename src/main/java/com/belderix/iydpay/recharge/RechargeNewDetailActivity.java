package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.core.PayManager;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.billing.BillingSource;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.i.JsonUtils;
import com.belderix.iydtools.utils.ChannelUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The products of one pay method (RECHARGE_DETAIL: rechargeData, the method; allRechargeData,
 * the whole offer). A product is paid on the pay screen; its answer opens the recharge result,
 * which gets this screen's extras, the product and the offer.
 */
public class RechargeNewDetailActivity extends IydRechargeBaseActivity implements BillingSource {

    INFO_BILLING_SAME way;
    String allRechargeData;
    RechargePayListAdapter adapter;
    String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_new_detail);
        try {
            JSONObject detail = new JSONObject(PrefUtil.getString(SPKey.RECHARGE_DETAIL, ""));
            way = JsonUtils.fromJson(detail.getString("rechargeData"), INFO_BILLING_SAME.class);
            allRechargeData = detail.optString("allRechargeData");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (way == null || way.billing.isEmpty()) {
            finish();
            return;
        }
        INFO_BILLING first = way.billing.get(0);
        ((TextView) findViewById(R.id.tv_title)).setText(first.typeBrand);
        ((TextView) findViewById(R.id.recharge_desc_text)).setText(first.desc);
        List<INFO_BILLING_PRODUCT> products = new ArrayList<INFO_BILLING_PRODUCT>();
        for (INFO_BILLING billing : way.billing) {
            products.addAll(Arrays.asList(billing.products));
        }
        ListView productList = (ListView) findViewById(R.id.recharge_product_list);
        adapter = new RechargePayListAdapter(products, this, this);
        productList.setAdapter(adapter);
        productList.setOnItemClickListener(new DetailProductClickListener(this));
        new TitleBarHelper(this).setBackListener(new RechargeBackClickListener(this));
        putItemTag(R.id.layout_back, "back_btn");
    }

    @Override
    public INFO_BILLING_SAME getSameInfo() {
        return way;
    }

    final void payProduct(int position) {
        productId = adapter.getItemAt(position).id;
        if (RechargeNewActivity.payManager == null) {
            RechargeNewActivity.payManager = new PayManager(mApp, RechargeNewActivity.class);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("channel_type", ChannelUtils.getChannelType(this));
        params.put("channel_id", ChannelUtils.getChannelId(this));
        RechargeNewActivity.payManager.pay(this, productId, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PayManager.REQUEST_PAY) {
            return;
        }
        Intent intent = new Intent(this, RechargeNewResultActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        INFO_BILLING billing = RechargeData.findBilling(productId);
        intent.putExtra("resultcode", resultCode);
        intent.putExtra("payid", productId);
        intent.putExtra("allRechargeData", allRechargeData);
        if (billing != null) {
            intent.putExtra("type", billing.type);
            intent.putExtra("title", billing.typeBrand);
            intent.putExtra("estimated_result_time", billing.estimated_result_time);
        }
        if (data != null) {
            intent.putExtra("receipt", data.getStringExtra("receipt"));
            intent.putExtra("message", data.getStringExtra("message"));
            intent.putExtra("tip1", data.getStringExtra("tip1"));
            intent.putExtra("tip2", data.getStringExtra("tip2"));
        }
        startActivity(intent);
        finish();
    }
}
