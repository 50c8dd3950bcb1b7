package com.belderix.iydcore.webview;

import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.R;
import com.belderix.iydcore.event.pay.DirectPayEvent;
import com.belderix.iydcore.event.pay.RechargeEvent;
import com.belderix.iydcore.event.pay.PaySubscribeEvent;
import com.belderix.iydtools.app.IydBaseActivity;

import org.json.JSONObject;

public class HanlerSpecialUrlActivity extends IydBaseActivity {

    private String referrer;
    
    String mUrl;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAutoRef(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            referrer = bundle.getString("ref");
            mUrl = bundle.getString("url");
        }
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }
        // handleSpecialUrl runs on mHandler 50 ms later, after onCreate has returned.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                handleSpecialUrl(mUrl);
            }
        }, 50);
    }
    
    final void handleSpecialUrl(String urlStr) {
        if (!urlStr.startsWith("iyd://")) {
            finish();
            return;
        }
        
        String iydUrl = urlStr.substring(6);
        if (TextUtils.isEmpty(iydUrl)) {
            finish();
            return;
        }
        
        String action = null;
        JSONObject dataObj = null;
        
        try {
            JSONObject json = new JSONObject(iydUrl);
            action = json.optString("action");
            String refTmp = json.optString("ref");
            if (!TextUtils.isEmpty(refTmp)) {
                referrer = refTmp;
            }
            dataObj = json.optJSONObject("data");
        } catch (Exception e) {
            
        }
        if (TextUtils.isEmpty(action)) {
            finish();
            return;
        }
        
        if (TextUtils.isEmpty(referrer)) {
            referrer = mApp.getRef();
        }
        
        // purchase_subscription_period needs a data object with a non-empty pcode (type may be
        // empty); direct_pay forwards the whole data object as a JSON string; any other action
        // closes the activity.
        switch (action) {
            case "payentry":
                mEvent.post(new RechargeEvent(referrer, getThisClass(), false));
                break;
            case "purchase_subscription_period":
                if (dataObj == null) {
                    finish();
                    return;
                }
                String subscribeType = dataObj.optString("type");
                String pCode = dataObj.optString("pcode");
                if (TextUtils.isEmpty(pCode)) {
                    finish();
                    return;
                }
                PaySubscribeEvent paySubscribeEvent = new PaySubscribeEvent(getThisClass(), subscribeType, pCode);
                paySubscribeEvent.ref = referrer;
                mEvent.post(paySubscribeEvent);
                break;
            case "direct_pay":
                if (dataObj == null) {
                    finish();
                    return;
                }
                DirectPayEvent directPayEvent = new DirectPayEvent(dataObj.toString(), getThisClass());
                mEvent.post(directPayEvent);
                break;
            default:
                finish();
                return;
        }
    }
    
    /**
     * Tag 0 shows the loading dialog with a new RechargeEvent whose last argument is true; tags 1
     * and 2 both dismiss the dialog and close the activity; other tags are ignored.
     */
    public void onEventMainThread(RechargeEvent event) {
        switch (event.tag) {
        case 0:
            showLoadingDialog(getString(R.string.str_common_loading_wait), true, new RechargeEvent(getApp().getRef(),
                    getThisClass(), true));
            break;
        case 1:
            dismissLoadingDialog();
            finish();
            break;
        case 2:
            dismissLoadingDialog();
            finish();
            break;
        default:
            break;
        }
    }
    
    /**
     * Same handling as for RechargeEvent, with a PaySubscribeEvent built from true given to the
     * dialog.
     */
    public void onEventMainThread(PaySubscribeEvent event) {
        switch (event.tag) {
        case 0:
            showLoadingDialog(getString(R.string.str_common_loading_wait), true, new PaySubscribeEvent(true));
            break;
        case 1:
            dismissLoadingDialog();
            finish();
            break;
        case 2:
            dismissLoadingDialog();
            finish();
            break;
        default:
            break;
        }
    }
    /**
     * Requests, including the one this activity posts, are ignored; any response closes the
     * activity.
     */
    public void onEventMainThread(DirectPayEvent event) {
        if (event.isRequest()) {
            return;
        }
        finish();
    }
    
}
