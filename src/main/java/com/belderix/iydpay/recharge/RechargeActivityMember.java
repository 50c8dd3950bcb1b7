package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belderix.iydcore.event.pay.ServiceBuyAdEvent;
import com.belderix.iydpay.R;
import com.belderix.iydpay.recharge.store.StoreDataParser;
import com.belderix.iydpay.recharge.store.StorePayData;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The member subscription screen: an order is made for the member product ("pCode", of
 * "subscribeType", renewing by itself when "autoRenew"), and its pay methods are shown as on the
 * recharge screen with the service purchase text ad; the payment, made with the order id as
 * extendedMsg, opens the VIP result.
 */
public class RechargeActivityMember extends RechargeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEvent.post(new ServiceBuyAdEvent(RechargeActivityMember.class, null));
    }

    public void onEventMainThread(ServiceBuyAdEvent event) {
        if (event.isSuccess() && event.activityClass == RechargeActivityMember.class && !TextUtils.isEmpty(event.stringAd)) {
            adText.setVisibility(View.VISIBLE);
            adText.setText(event.stringAd);
        }
    }

    @Override
    String getTitleText() {
        return getString(R.string.str_member_recharge_title);
    }

    /** Makes the member order; its reply carries the pay methods. */
    @Override
    void loadOffer() {
        errorLayout.setVisibility(View.GONE);
        String pCode = getIntent().getStringExtra("pCode");
        if (TextUtils.isEmpty(pCode)) {
            bindOffer(null);
            return;
        }
        showLoadingDialog(getString(R.string.str_common_loading_wait), true);
        Map<String, String> params = new HashMap<String, String>();
        try {
            JSONObject goods = new JSONObject();
            goods.put("pcode", pCode);
            goods.put("type", getIntent().getStringExtra("subscribeType"));
            goods.put("autoRenew", getIntent().getBooleanExtra("autoRenew", false));
            params.put("buyGoodsInfo", goods.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("apiVersion", "2.0");
        params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
        params.put("client_pay_sdk_list", RequestParams.getPaySdkList(mApp));
        params.put("v", "2.1");
        mApp.getHttpClient().request(ApiUrls.MAKE_ORDER_URL, RechargeActivityMember.class, "MemberOrder", params,
                new MemberOrderCallback(this));
    }

    /** The member order: its id becomes extendedMsg, its pay methods the offer. */
    @Override
    void onOffer(String body) {
        StorePayData order = null;
        try {
            if (new JSONObject(body).optInt("flag") == 1) {
                order = StoreDataParser.parseStorePayData(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (order != null) {
            extendedMsg = order.extendedMessage;
            payData = order.payData;
        }
        bindOffer(order == null ? null : order.rechargeInfo);
        if (order != null && order.rechargeInfo != null) {
            descText.setText(StoreDataParser.parseStoreInfo(body).feeText);
        }
    }

    @Override
    void startResult(int resultCode, Intent data) {
        Intent intent = new Intent(this, RechargeVipResultActivity.class);
        intent.putExtras(resultExtras(resultCode, data));
        startActivityForResult(intent, REQUEST_RESULT);
    }
}
