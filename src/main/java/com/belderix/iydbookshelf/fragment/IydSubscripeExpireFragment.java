package com.belderix.iydbookshelf.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The prompt of a book-bag subscription that runs out (the service's JSON in the argument
 * "service"): when it ends and the button to renew it. The plans offered are the recommended
 * products of the same service type; with none, the button leads to the member application.
 */
public class IydSubscripeExpireFragment extends IydBaseFragment {

    IydBaseActivity mIydActivity;
    // 0: nothing to buy here, the member application page opens instead.
    int mApplyState = 1;
    List<SubscribeData> mSubscribeDataList = new ArrayList<SubscribeData>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mIydActivity = (IydBaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subscribe_expire_fragment, container, false);
        TextView messageView = (TextView) view.findViewById(R.id.expire_message);
        View buyView = view.findViewById(R.id.expire_buy);
        View closeView = view.findViewById(R.id.expire_close);
        view.findViewById(R.id.expire_panel).setOnClickListener(new ExpireFragmentNoopClickListener(this));
        putItemTag(R.id.expire_buy, "subscribe_expire_buy");
        putItemTag(R.id.expire_close, "subscribe_expire_close");
        buyView.setOnClickListener(new SubscribeExpireBuyClickListener(this));
        closeView.setOnClickListener(new SubscribeExpireCloseClickListener(this));

        String name = getString(R.string.str_subscribe_expire_bag);
        long expireDate = 0;
        try {
            JSONObject service = new JSONObject(getArguments().getString("service"));
            expireDate = service.optLong("expireDate");
            String serviceType = service.optString("serviceType");
            JSONArray products = new JSONArray(PrefUtil.getString(SPKey.SUBSCRIBE_LIST, "[]"));
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                if (serviceType.equals(product.optString("serviceType"))) {
                    SubscribeData data = new SubscribeData();
                    data.productCode = product.optString("pcode");
                    data.url = product.optString("bookbagUrl");
                    mSubscribeDataList.add(data);
                    if (!TextUtils.isEmpty(product.optString("pName"))) {
                        name = product.optString("pName");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mApplyState = mSubscribeDataList.isEmpty() ? 0 : 1;
        // The server gives the dates in seconds.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(expireDate * 1000));
        messageView.setText(getString(R.string.str_subscribe_expire_msg, name, date));
        return view;
    }

    /**
     * The prompt is a screen of its own: closing it closes that screen.
     */
    @Override
    public void close() {
        mIydActivity.finish();
    }

    /**
     * A plan to renew: its product code, and the page that shows it.
     */
    static class SubscribeData {
        String productCode;
        String url;
    }
}
