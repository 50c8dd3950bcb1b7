package com.iydcashcoupon;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's coupons (COUPON_LIST_URL): name, value and expiry of each, and an exchange code
 * field that turns a code into a coupon (EXCHANGE_COUPON_URL). The "act" broadcast of a finished
 * recharge reloads the list.
 */
public class IydCardCouponActivity extends IydBaseActivity {

    public static final String act = "com.iydcashcoupon.IydCardCouponActivity.refresh";

    ListView couponList;
    TextView emptyText;
    EditText codeInput;
    private CouponRefreshReceiver refreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_coupon);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_coupon_title);
        couponList = (ListView) findViewById(R.id.coupon_list);
        emptyText = (TextView) findViewById(R.id.coupon_empty_text);
        codeInput = (EditText) findViewById(R.id.coupon_code_input);
        findViewById(R.id.coupon_exchange_btn).setOnClickListener(new ExchangeClickListener(this));
        findViewById(R.id.layout_back).setOnClickListener(new CouponBackClickListener(this));
        putItemTag(R.id.coupon_exchange_btn, "coupon_exchange_btn");
        putItemTag(R.id.layout_back, "back_btn");
        refreshReceiver = new CouponRefreshReceiver(this);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(refreshReceiver, new IntentFilter(act), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, new IntentFilter(act));
        }
        loadCoupons();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    final void loadCoupons() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", PrefUtil.getString(SPKey.USER_ID, ""));
        mApp.getHttpClient().request(ApiUrls.COUPON_LIST_URL, IydCardCouponActivity.class, "CouponList", params,
                new CouponCallback(this, false));
    }

    /** Exchanges the typed code; an empty field is refused here. */
    final void exchange() {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(getApplication(), getString(R.string.str_coupon_code_empty));
            return;
        }
        showLoadingDialog(getString(R.string.str_common_loading_wait), true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", PrefUtil.getString(SPKey.USER_ID, ""));
        params.put("code", code);
        mApp.getHttpClient().request(ApiUrls.EXCHANGE_COUPON_URL, IydCardCouponActivity.class, "CouponExchange", params,
                new CouponCallback(this, true));
    }

    /** The coupon list ({status 1, data:[{name, amount, expire_time}]}); null is a failed request. */
    final void onCoupons(String body) {
        List<String> rows = new ArrayList<String>();
        try {
            JSONArray data = new JSONObject(body).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject coupon = data.getJSONObject(i);
                rows.add(getString(R.string.str_coupon_item, coupon.optString("name"), coupon.optString("amount"),
                        coupon.optString("expire_time")));
            }
            emptyText.setText(R.string.str_coupon_empty);
        } catch (Exception e) {
            emptyText.setText(R.string.str_common_data_error);
        }
        couponList.setAdapter(new ArrayAdapter<String>(this, R.layout.pay_text_item, rows));
        emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The exchange's answer ({flag, msg}, as the profile's ExchangeCallback reads it): a new
     * coupon reloads the list.
     */
    final void onExchanged(String body) {
        dismissLoadingDialog();
        String msg = getString(R.string.str_common_data_error);
        try {
            JSONObject reply = new JSONObject(body);
            msg = reply.optString("msg", msg);
            if (reply.optInt("flag") == 1) {
                codeInput.setText("");
                loadCoupons();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtil.showShort(getApplication(), msg);
    }
}
