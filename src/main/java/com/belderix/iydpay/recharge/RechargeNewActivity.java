package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.paymgr.core.PayManager;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.i.JsonUtils;
import com.belderix.iydtools.utils.EventTracker;

import org.json.JSONObject;

/**
 * The recharge entry: the pay methods of the pay service's offer. A method opens its products
 * (RechargeNewDetailActivity, handed over through the RECHARGE_DETAIL preference); the extras
 * this screen got (ref, transferData, postFunctionData, bookId, callbackId) go with it. The
 * "act" broadcast of a finished recharge closes it.
 */
public class RechargeNewActivity extends IydRechargeBaseActivity {

    public static final String act = "com.belderix.iydpay.recharge.RechargeNewActivity.close";

    /** The pay manager of the recharge in progress; the detail and result screens use it. */
    public static PayManager payManager = null;

    ListView wayList;
    View errorLayout;
    RechargeWayAdapter wayAdapter;
    RechargeInfo rechargeInfo;
    private CloseReceiver closeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_new);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_recharge_title);
        wayList = (ListView) findViewById(R.id.recharge_way_list);
        errorLayout = findViewById(R.id.recharge_error_layout);
        wayList.setOnItemClickListener(new WayClickListener(this));
        errorLayout.setOnClickListener(new NewOfferRetryClickListener(this));
        new TitleBarHelper(this).setBackListener(new RechargeBackClickListener(this));
        putItemTag(R.id.layout_back, "back_btn");
        closeReceiver = new CloseReceiver(this);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(closeReceiver, new IntentFilter(act), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, new IntentFilter(act));
        }
        payManager = new PayManager(mApp, RechargeNewActivity.class);
        loadOffer();
    }

    /**
     * Closing reports the recharge as the recharge screen that handed over would have. After a
     * payment, whose broadcast closes this screen, the result screen has reported to an order
     * that waits (transferData); only a recharge that nothing waits for is reported here.
     */
    @Override
    public void finish() {
        String transferData = getIntent().getStringExtra("transferData");
        if (!isFinishing() && (!closeReceiver.received || TextUtils.isEmpty(transferData))) {
            mEvent.post(RechargeActivity.closingReport(this, closeReceiver.received, transferData));
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    final void loadOffer() {
        errorLayout.setVisibility(View.GONE);
        showLoadingDialog(getString(R.string.str_common_loading_wait), true);
        payManager.loadRechargeInfo(new NewOfferCallback(this));
    }

    /** The offer's reply ({flag 1, billing:[...]}): one row per pay method, else the error line. */
    final void onOffer(String body) {
        dismissLoadingDialog();
        rechargeInfo = null;
        try {
            JSONObject reply = new JSONObject(body);
            if (reply.optInt("flag") == 1) {
                rechargeInfo = RechargeData.parse(reply.optJSONArray("billing"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rechargeInfo == null || rechargeInfo.billingList.isEmpty()) {
            errorLayout.setVisibility(View.VISIBLE);
            ToastUtil.showShort(mApp, getString(R.string.str_common_data_error));
            return;
        }
        wayAdapter = new RechargeWayAdapter(this, rechargeInfo.billingList);
        wayList.setAdapter(wayAdapter);
        for (int i = 0; i < wayAdapter.getCount(); i++) {
            putItemTag(i + 100, "recharge_way_" + i);
        }
    }

    /** Opens the products of the pay method at the position. */
    final void openWay(int position) {
        EventTracker.trackClick(this, getItemTag(position + 100));
        try {
            JSONObject object = new JSONObject();
            object.put("rechargeData", JsonUtils.toJson(wayAdapter.getData(position)));
            object.put("allRechargeData", JsonUtils.toJson(rechargeInfo));
            PrefUtil.putString(SPKey.RECHARGE_DETAIL, object.toString());
            Intent intent = new Intent(this, RechargeNewDetailActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The offer for the recharge entry. */
    static class NewOfferCallback implements PayCallback {

        final RechargeNewActivity activity;

        NewOfferCallback(RechargeNewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(String result, String data) {
            activity.onOffer(result);
        }
    }
}
