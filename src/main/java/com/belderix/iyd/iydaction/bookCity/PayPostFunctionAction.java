/*
 * Routes a PayPostEvent to one of three follow-up events, chosen by the "eventName" field of its
 * JSON data. That field must equal the fully qualified class name of RewardEvent, InkePayEvent or
 * RefreshWebViewEvent. The first match builds and posts its event, then returns. An empty payload,
 * an unknown name or unparsable JSON posts nothing and is only logged.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.web.RewardEvent;
import com.belderix.iydcore.event.pay.PayPostEvent;
import com.belderix.iydcore.event.webview.RefreshWebViewEvent;
import com.belderix.iydcore.pay.InkePayEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.Logger;

import org.json.JSONObject;

public class PayPostFunctionAction extends BaseAction {

    public PayPostFunctionAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(PayPostEvent payEvent) {
        if (payEvent.isValid()) {
            Logger.e("PayPostFunctionAction", "onEventBackgroundThread 111111");

            // Null or empty data stops here, before any JSON parsing.
            if (TextUtils.isEmpty(payEvent.data)) {
                Logger.e("PayPostFunctionAction", "onEventBackgroundThread 22222");
                return;
            } else {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(payEvent.data);
                    String eventName = jsonObject.optString("eventName");
                    if (RewardEvent.class.getName().equals(eventName)) {
                        Logger.e("PayPostFunctionAction", "onEventBackgroundThread RewardEvent");
                        String url = jsonObject.optString("url");
                        // The JSON key is spelled "webviewPositon", and the sender must use that
                        // exact spelling. Otherwise optString gives an empty string.
                        String reWebView = jsonObject.optString("webviewPositon");
                        String ref = jsonObject.optString("ref");
                        // optBoolean defaults to false, so a missing flag means no refresh of the
                        // current web view.
                        boolean isRefresh = jsonObject.optBoolean("isRefreshCurrentWebview");
                        RewardEvent rewardEvent = new RewardEvent(isRefresh, url, reWebView, payEvent.extraInfo, ref);
                        mEventBus.post(rewardEvent);
                        return;
                    }
                    if (InkePayEvent.class.getName().equals(eventName)) {
                        Logger.e("PayPostFunctionAction", "onEventBackgroundThread InkePay");
                        // This branch ignores the JSON beyond the name and forwards the event's
                        // separate payData field.
                        mEventBus.post(new InkePayEvent(payEvent.payData));
                        return;
                    }
                    // Matched by equality of the class name, as above.
                    if (RefreshWebViewEvent.class.getName().equals(eventName)) {
                        Logger.e("PayPostFunctionAction", "onEventBackgroundThread RefreshPositonWebViewEvent");
                        String webviewPosition = jsonObject.optString("webviewPositon");
                        RefreshWebViewEvent refreshWebViewEvent = new RefreshWebViewEvent(webviewPosition);
                        mEventBus.post(refreshWebViewEvent);
                        return;
                    }
                    // Reached for any name that matches none of the three classes, including an
                    // empty or absent eventName.
                    Logger.e("PayPostFunctionAction", "onEventBackgroundThread else");
                } catch (Exception e) {
                    Logger.e("PayPostFunctionAction", "onEventBackgroundThread Exception");
                    e.printStackTrace();
                }
            }
        }
    }
}
