package com.belderix.iydcore.webview;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.text.TextUtils;

import com.belderix.iydcore.event.web.SmsCodeEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS fill_identifying_code (once SMS may be read): remembers which page asks for the code and
 * its jsFunc, then watches the inbox and hands the first message that arrives after the request
 * (from the page's number when it names one) to the page as a SmsCodeEvent.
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

            Context app = webView.getContext().getApplicationContext();
            app.getContentResolver().registerContentObserver(Telephony.Sms.CONTENT_URI, true,
                    new InboxObserver(app, webView.mEvent, data.optString("number"), System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks in the inbox at each change until a message newer than the request is there, hands
     * it on and stops watching.
     */
    static class InboxObserver extends ContentObserver {
        final Context app;
        final EventBus bus;
        final String number;
        final long since;

        InboxObserver(Context app, EventBus bus, String number, long since) {
            super(new Handler(Looper.getMainLooper()));
            this.app = app;
            this.bus = bus;
            this.number = number;
            this.since = since;
        }

        @Override
        public void onChange(boolean selfChange) {
            String selection = Telephony.Sms.DATE + " > ?";
            String[] selectionArgs = new String[]{String.valueOf(since)};
            if (!TextUtils.isEmpty(number)) {
                selection += " AND " + Telephony.Sms.ADDRESS + " = ?";
                selectionArgs = new String[]{String.valueOf(since), number};
            }
            Cursor cursor = app.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI,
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
                    app.getContentResolver().unregisterContentObserver(this);
                    bus.post(new SmsCodeEvent(sms.toString()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
    }
}
