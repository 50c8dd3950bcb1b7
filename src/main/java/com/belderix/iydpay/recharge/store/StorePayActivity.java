/*
 * Shows the billing options for a store purchase and starts payment for the row the user taps. The
 * data comes either ready-made in the "data" extra or, given "pCodeData", from an order request
 * whose reply StorePayNetCallback brings back to the UI thread. Both paths parse into storeInfo
 * and storeData and end in bindRechargeInfo. A row tap goes through payBilling to the shared
 * PayManager, and activity results with the handled request codes go to startResultActivity, which
 * opens StoreResultActivity. The package's listener and runnable classes read and write this
 * activity's package-private fields directly.
 */
package com.belderix.iydpay.recharge.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.core.PayManager;
import com.belderix.iydpay.recharge.IydRechargeBaseActivity;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.control.pull.PullToRefreshScrollView;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.i.JsonUtils;
import com.belderix.iydtools.utils.ListViewUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.RequestParams;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StorePayActivity extends IydRechargeBaseActivity {

    private ListView rechargeListView;
    /**
     * Built in bindRechargeInfo and read by StorePayItemClickListener to map a tapped position to
     * its billing group.
     */
    BillingAdapter billingAdapter;
    /**
     * storeInfo and storeData are parsed from dataJson, and StorePayResponseRunnable replaces all
     * three after each accepted order response.
     */
    StoreInfo storeInfo;
    LinearLayout errorLayout;
    PullToRefreshScrollView refreshScrollView;
    String dataJson;
    StorePayData storeData;
    /**
     * Raw JSON from the "pCodeData" extra; refresh and retry reload from it, and it is forwarded
     * to the result screen.
     */
    String payCodeData;
    private ImageView backButton;
    private TextView feeTextView;
    private final int requestCode = 100;
    /**
     * billingType and productId are set by payBilling and read later by startResultActivity.
     */
    private String billingType = null;
    private String productId = null;

    private final int payRequestCode = 1000;
    /**
     * Static, so one PayManager is created on the first onCreate and reused by later instances of
     * this activity.
     */
    public static PayManager payManager = null;

    /**
     * Gates leaving via super.onBackPressed: it is cleared when the exit fragment is shown and set
     * again 200 ms later by ExitFlagRunnable or ExitFlagResetTask.
     */
    boolean exitAllowed = false;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        Logger.i("StorePayAction", "1111111111111");
        Bundle bundle = getIntent().getExtras();
        // With auto-ref off, the first bindRechargeInfo sends the item exposure event and then
        // turns it on.
        setAutoRef(false);

        if (payManager == null)
            payManager = new PayManager(mApp, this.getClass());

        if (bundle != null) {
            payCodeData = bundle.getString("pCodeData");
            dataJson = bundle.getString("data");
        }

        setContentView(R.layout.store_pay_layout);

        errorLayout = (LinearLayout) findViewById(R.id.iydwebview_error_layout);
        errorLayout.setVisibility(View.GONE);
        feeTextView = (TextView) findViewById(R.id.fee_text_view);
        rechargeListView = (ListView) findViewById(R.id.recharge_list_view);

        storeInfo = StoreDataParser.parseStoreInfo(dataJson);
        storeData = StoreDataParser.parseStorePayData(dataJson);

        backButton = (ImageView) findViewById(R.id.back_btn);

        rechargeListView.setOnItemClickListener(new StorePayItemClickListener(this));

        backButton.setOnClickListener(new StorePayBackClickListener(this));

        // Registers the tag that StorePayBackClickListener looks up with getItemTag for click
        // tracking.
        putItemTag(R.id.back_btn, "back_btn");

        // 下拉刷新
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        refreshScrollView.setOnRefreshListener(new StorePayRefreshListener(this));

        // 点击更新数据
        errorLayout.setOnClickListener(new StorePayRetryClickListener(this));

        // 数据请求
        if (!TextUtils.isEmpty(dataJson)) {
            Logger.i("StorePayAction", "2222222");
            storeInfo = StoreDataParser.parseStoreInfo(dataJson);
            storeData = StoreDataParser.parseStorePayData(dataJson);
            bindRechargeInfo(storeData.rechargeInfo);
            dismissLoadingDialog();
        } else if (!TextUtils.isEmpty(payCodeData)) {
            Logger.i("StorePayAction", "3333333");
            // The dialog is dismissed by the UI runnables of StorePayNetCallback once the request
            // finishes.
            showLoadingDialog(getString(R.string.str_common_loading_wait), true,
                    false);
            loadRechargeData(payCodeData);
        } else {
            Logger.i("StorePayAction", "44444");
            dismissLoadingDialog();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent retIntent) {
        // The switch uses the parameter, which shadows the requestCode field of 100.
        switch (requestCode) {

            case 10664:
                // Request code 10664 forwards the real result code and intent.
                startResultActivity(resultCode, retIntent);
                break;
            case payRequestCode:
                // A result for payRequestCode is reported as -2 with no intent; -2 is one of the
                // codes startResultActivity accepts.
                startResultActivity(-2, null);
                break;
        }
        super.onActivityResult(requestCode, resultCode, retIntent);
    }


    /**
     * Callers pass either null, for a failed load, or storeData.rechargeInfo, so the adapter can
     * be built from storeData. Success shows the list with feeText; failure shows the error
     * layout, whose click listener retries, and a toast.
     */
    final void bindRechargeInfo(RechargeInfo rechargeInfo) {
        if (rechargeInfo != null && rechargeInfo.billingList != null) {
            errorLayout.setVisibility(View.GONE);
            feeTextView.setText(storeInfo.feeText);
            Logger.i("RNM", rechargeInfo.billingList.size() + "");
            billingAdapter = new BillingAdapter(this,
                    storeData.rechargeInfo.billingList);
            for (int i = 0; billingAdapter != null
                    && i < billingAdapter.getCount(); i++) {
                // Each row gets a tracking tag under id i+100, so the third row is id 102 with tag
                // mRechargeListView_2.
                putItemTag(i + 100, "mRechargeListView" + "_" + i);
            }

            rechargeListView.setVisibility(View.VISIBLE);
            rechargeListView.setAdapter(billingAdapter);
            ListViewUtils.setListViewHeight(rechargeListView);

        } else {
            errorLayout.setVisibility(View.VISIBLE);
            ToastUtil.showShort(mApp, "数据加载失败");
        }
        dismissLoadingDialog();

        // Runs on success and failure alike, so the exposure event is sent once per activity
        // instance, on the first bind.
        if (!isAutoRef()) {
            EventTracker.trackItems(this, getItemMap());
            setAutoRef(true);
        }
    }


    /**
     * Pays with the first billing entry of the group and that entry's first product, so both must
     * be present. productId and billingType are kept for startResultActivity.
     */
    final void payBilling(INFO_BILLING_SAME billing) {
        productId = billing.billing.get(0).products[0].id;
        billingType = billing.billing.get(0).type;


        Map<String, String> payParams = new HashMap<>();
        payParams.put("extendedMsg", storeData.extendedMessage);
        payParams.put("payData", storeData.payData);

        payParams.put("channel_type", ChannelUtils.getChannelType(StorePayActivity.this));
        payParams.put("channel_id", ChannelUtils.getChannelId(StorePayActivity.this));

        payManager.pay(this, productId, payParams);

    }

    /**
     * Codes other than 1, 2 and -2 are ignored and this screen stays open. For accepted codes it
     * looks up the billing of the last paid type to pass its title, desc and
     * estimated_result_time; with no match those keys are left out, and the result screen then
     * reads estimated_result_time as 0. storeData must be non-null here.
     */
    public void startResultActivity(int resultCode, Intent retIntent) {
        if (resultCode == 1
                || resultCode == 2
                || resultCode == -2) {

            INFO_BILLING billing = null;
            if (storeData != null) {
                if (storeData.rechargeInfo != null) {
                    billing = storeData.rechargeInfo
                            .getOneBilling(billingType);
                }
            }

            Intent intent = new Intent();
            intent.setClass(this, StoreResultActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("extendedMsg", storeData.extendedMessage);
            bundle.putString("payData", storeData.payData);
            if (billing != null) {
                bundle.putString("type", billing.type);
                bundle.putString("desc", billing.desc);
                bundle.putString("title", billing.title);
                bundle.putInt("estimated_result_time",
                        billing.estimated_result_time);
            }
            bundle.putInt("resultcode", resultCode);
            bundle.putString("payid", productId);
            if (retIntent != null) {
                bundle.putString("receipt",
                        retIntent.getStringExtra("receipt"));
                bundle.putString("message",
                        retIntent.getStringExtra("message"));
                bundle.putString("tip1", retIntent.getStringExtra("tip1"));
                bundle.putString("tip2", retIntent.getStringExtra("tip2"));
            }

            bundle.putString("pCodeData", payCodeData);
            bundle.putString("rechargeInfo",
                    JsonUtils.toJson(storeData.rechargeInfo));

            intent.putExtras(bundle);
            this.startActivityForResult(intent, requestCode);

            this.finish();
        }
    }

    /**
     * Sends the make-order request built from payCodeData, and the reply comes back through
     * StorePayNetCallback. A payload that isn't a JSON object throws here, and the catch only ends
     * the refresh animation.
     */
    final void loadRechargeData(String payCodeData4Net) {
        try {
            JSONObject jsonObject = new JSONObject(payCodeData4Net);
            if (jsonObject == null) {
                refreshScrollView.onRefreshComplete();
                dismissLoadingDialog();
                ToastUtil.showShort(mApp, "参数为空");
            } else {
                // optString yields an empty string when pData is missing, so the request still
                // goes out.
                String pDataImpl = jsonObject.optString("pData");
                Map<String, String> params = new HashMap();
                params.put("apiVersion", "2.0");
                params.put("buyGoodsInfo", pDataImpl.toString());
                params.put("client_pay_sdk_list", RequestParams.getPaySdkList(mApp));
                params.put("v", "2.1");
                mApp.getHttpClient().request(ApiUrls.MAKE_ORDER_URL,
                        StorePayActivity.class, "StorePayAction", params,
                        createNetCallback());
            }
        } catch (Exception e) {
            refreshScrollView.onRefreshComplete();
            e.printStackTrace();
        }
    }

    private NetCallback createNetCallback() {
        return new StorePayNetCallback(this);
    }

    @Override
    public void onBackPressed() {
        // The first back press shows the exit fragment; leaving is allowed only after a short delay.
        if (errorLayout.getVisibility() == View.GONE && storeInfo != null) {
            Bundle bundle = new Bundle();
            if (storeInfo.exitHelp != null) {
                bundle.putString("exit_help", storeInfo.exitHelp);
            }
            // Example: a press at 0 ms shows the fragment and returns; a press at 100 ms finds the
            // fragment, sees exitAllowed false and does nothing; a press after 200 ms reaches
            // super.onBackPressed and clears the flag again.
            if (getSupportFragmentManager().findFragmentByTag(StorePayExitFragment.class.getName()) == null) {
                showIydFragment(
                        StorePayExitFragment.class,
                        StorePayExitFragment.class.getName(), true, bundle,
                        android.R.anim.fade_in, android.R.anim.fade_out);
                exitAllowed = false;
                super.mHandler.postDelayed(new ExitFlagRunnable(this), 200);
                return;
            }
        } else {
            // With the error layout shown or no storeInfo there is no exit fragment, and the press
            // leaves at once.
            exitAllowed = true;
        }
        if (exitAllowed) {
            exitAllowed = false;
            super.onBackPressed();
        }
    }




}
