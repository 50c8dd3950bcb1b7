/*
 * Opens DirectPayActivity for a tapped test-list item. The item's DirectPayData is converted by
 * DirectPayHelper.productInfoToJson and passed as the "directPayData" string extra. If the
 * conversion returns null, no activity starts and only an error is logged.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

class DirectPayItemClickListener implements AdapterView.OnItemClickListener {
    final TestDirectPayActivity activity;
    final TestDirectPayActivity.ItemAdapter adapter;

    DirectPayItemClickListener(TestDirectPayActivity activity, TestDirectPayActivity.ItemAdapter itemAdapter) {
        this.activity = activity;
        this.adapter = itemAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TestDirectPayActivity.DirectPayItem item = this.adapter.getPayItem(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        JSONObject dataJSON = DirectPayHelper.productInfoToJson(item.payData);
        if (dataJSON != null) {
            Log.e("DirectPay", "dataJSON.toString()=" + dataJSON.toString());
            // DirectPayHelper.parseProductInfo can rebuild a DirectPayData from this string.
            bundle.putString("directPayData", dataJSON.toString());
            intent.putExtras(bundle);
            intent.setClass(this.activity, DirectPayActivity.class);
            this.activity.startActivity(intent);
            return;
        }
        Log.e("DirectPay", "item dataJSON is null");
    }
}
