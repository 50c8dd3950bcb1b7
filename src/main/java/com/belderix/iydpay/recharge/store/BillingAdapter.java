package com.belderix.iydpay.recharge.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The pay methods of a store order, one row per brand: its icon, name and the first billing's
 * description.
 */
public class BillingAdapter extends BaseAdapter {

    private final Context context;
    private final List<INFO_BILLING_SAME> billings;

    public BillingAdapter(Context context, List<INFO_BILLING_SAME> billings) {
        this.context = context;
        this.billings = billings;
    }

    @Override
    public int getCount() {
        return billings.size();
    }

    public INFO_BILLING_SAME getBillingItem(int position) {
        return billings.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getBillingItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_way_item, parent, false);
        }
        INFO_BILLING_SAME same = getBillingItem(position);
        INFO_BILLING billing = same.billing.get(0);
        ImageView icon = (ImageView) convertView.findViewById(R.id.billing_icon);
        if (same.icon != null) {
            icon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(same.icon, icon);
        } else {
            icon.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.billing_name)).setText(billing.typeBrand);
        ((TextView) convertView.findViewById(R.id.billing_desc)).setText(billing.desc);
        return convertView;
    }
}
