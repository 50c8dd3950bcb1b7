/*
 * Handles a tap on a result list item: it records the click, saves the tapped item and all
 * recharge data as JSON strings inside one JSON object in preferences under RECHARGE_DETAIL, then
 * opens RechargeNewDetailActivity with the current intent's extras and finishes the result screen.
 * The data goes through preferences, not the intent.
 */
package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.i.JsonUtils;

import org.json.JSONObject;

class ResultDetailItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeNewResultActivity activity;

    ResultDetailItemClickListener(RechargeNewResultActivity owner) {activity = owner;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag key is the position plus 100, so position 2 is tracked as item 102.
        EventTracker.trackClick(activity, activity.getItemTag(position + 100));
        String rechargeData = JsonUtils.toJson(activity.listAdapter.getData(position));
        String allRechargeData = JsonUtils.toJson(activity.allRechargeData);
        Intent intent = new Intent();
        intent.setClass(activity, RechargeNewDetailActivity.class);
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        // If building the JSON or saving it throws, the detail screen is not started, yet the
        // activity still finishes below.
        try {
            JSONObject object = new JSONObject();
            object.put("rechargeData", rechargeData);
            object.put("allRechargeData", allRechargeData);
            PrefUtil.putString(SPKey.RECHARGE_DETAIL, object.toString());
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
    }
}
