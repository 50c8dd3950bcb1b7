package com.belderix.iydpay.paymgr.newpay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.paymgr.core.PayManager;
import com.belderix.iydpay.recharge.RechargeData;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Debug screen: every product of the pay service's offer as a direct payment; a tap pays it on
 * DirectPayActivity.
 */
public class TestDirectPayActivity extends IydBaseActivity {

    ItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_direct_pay);
        ListView list = (ListView) findViewById(R.id.test_direct_pay_list);
        adapter = new ItemAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new DirectPayItemClickListener(this, adapter));
        new PayManager(mApp, TestDirectPayActivity.class).loadRechargeInfo(new TestOfferCallback(this));
    }

    /** One direct payment per product of the offer. */
    final void onOffer(String body) {
        List<DirectPayItem> items = new ArrayList<DirectPayItem>();
        try {
            RechargeInfo info = RechargeData.parse(new JSONObject(body).optJSONArray("billing"));
            for (INFO_BILLING_SAME same : info.billingList) {
                for (INFO_BILLING billing : same.billing) {
                    for (INFO_BILLING_PRODUCT product : billing.products) {
                        DirectPayData data = new DirectPayData();
                        data.setType(billing.type);
                        data.setProductId(product.id);
                        data.setDesc(billing.typeBrand + " " + product.title);
                        items.add(new DirectPayItem(data));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    /** A direct payment of the list. */
    static class DirectPayItem {
        final DirectPayData payData;

        DirectPayItem(DirectPayData payData) {
            this.payData = payData;
        }
    }

    /** The payments, one line each. */
    static class ItemAdapter extends BaseAdapter {

        final TestDirectPayActivity activity;
        List<DirectPayItem> items = new ArrayList<DirectPayItem>();

        ItemAdapter(TestDirectPayActivity activity) {
            this.activity = activity;
        }

        DirectPayItem getPayItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getPayItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.pay_text_item, parent, false);
            }
            ((TextView) convertView).setText(getPayItem(position).payData.getDesc());
            return convertView;
        }
    }

    /** The offer for the debug list. */
    static class TestOfferCallback implements PayCallback {

        final TestDirectPayActivity activity;

        TestOfferCallback(TestDirectPayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(String result, String data) {
            activity.onOffer(result);
        }
    }
}
