package com.belderix.iydpay.recharge;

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
 * The pay methods of the recharge offer, one row per brand: icon, name and description.
 */
class RechargeWayAdapter extends BaseAdapter {

    private final Context context;
    private final List<INFO_BILLING_SAME> ways;

    RechargeWayAdapter(Context context, List<INFO_BILLING_SAME> ways) {
        this.context = context;
        this.ways = ways;
    }

    @Override
    public int getCount() {
        return ways.size();
    }

    public INFO_BILLING_SAME getData(int position) {
        return ways.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getData(position);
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
        INFO_BILLING_SAME same = getData(position);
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
