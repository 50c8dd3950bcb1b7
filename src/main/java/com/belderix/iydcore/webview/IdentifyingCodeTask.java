package com.belderix.iydcore.webview;

import android.database.Cursor;
import android.provider.Telephony;
import android.text.TextUtils;

import com.belderix.iydcore.event.web.SmsCodeEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS fill_identifying_code (once SMS may be read): remembers which page asks for the code and
 * its jsFunc, then hands the newest message in the inbox (from the page's number when it names
 * one) to the page as a SmsCodeEvent.
 */
class IdentifyingCodeTask implements Runnable {
    final JsRouter owner;
    final IydWebView webView;
    final JSONObject data;

    IdentifyingCodeTask(JsRouter owner, IydWebView webView, JSONObject data) {
        this.owner = owner;
        this.webView = webView;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            JSONObject fill = new JSONObject();
            fill.put("url", webView.getUrl());
            fill.put("data", data.toString());
            PrefUtil.putString(SPKey.FILL_SMS_CODE, fill.toString());

            String number = data.optString("number");
            String selection = null;
            String[] selectionArgs = null;
            if (!TextUtils.isEmpty(number)) {
                selection = Telephony.Sms.ADDRESS + " = ?";
                selectionArgs = new String[]{number};
            }
            Cursor cursor = webView.getContext().getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI,
                    new String[]{Telephony.Sms.ADDRESS, Telephony.Sms.BODY}, selection, selectionArgs,
                    Telephony.Sms.DATE + " DESC");
            if (cursor == null) {
                return;
            }
            try {
                if (cursor.moveToFirst()) {
                    JSONObject sms = new JSONObject();
                    sms.put("number", cursor.getString(0));
                    sms.put("msg", cursor.getString(1));
                    webView.mEvent.post(new SmsCodeEvent(sms.toString()));
                }
            } finally {
                cursor.close();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
