/*
 * Receives push text messages, parses their JSON payload and rebroadcasts each listed message to
 * ClientPushReceiver inside this app. onTextMessage fetches the application's EventBus into a
 * field and hands the content to dispatchPushMessages, which does all the parsing. The other push
 * SDK callbacks for tags, registration, clicks and shown notifications are empty. An error in the
 * payload stops the loop and is logged.
 */
package com.belderix.xingepush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.belderix.iydtools.app.IydBaseApplication;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

    /**
     * Refreshed from the application on every text message; the cast assumes the application
     * context is an IydBaseApplication and throws otherwise.
     */
    private de.greenrobot.event.EventBus mEventBus;

    @Override
    public void onDeleteTagResult(Context context, int arg1, String arg2) {
    }

    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult arg1) {
    }

    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult arg1) {

    }

    @Override
    public void onRegisterResult(Context context, int arg1,
                                 XGPushRegisterResult arg2) {

    }

    @Override
    public void onSetTagResult(Context context, int arg1, String arg2) {
    }

    @Override
    public void onUnregisterResult(Context context, int arg1) {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        mEventBus = ((IydBaseApplication) context.getApplicationContext()).getEventBus();
        dispatchPushMessages(context, message.getContent());
    }

    /**
     * Expected shape:
     * {"flag":1,"list":[{"msgId","noti_mode","ct_hdlr","content","aps":{"alert":{...}},"msgIcon","smallIcon"}]}.
     * A null message does nothing.
     */
    public void dispatchPushMessages(final Context context, String message) {
        if (message != null) {
            try {
                JSONObject json = new JSONObject(message);
                int flag = json.getInt("flag");
                // Only flag 1 is handled; another value or a missing list drops the message
                // silently, while a missing flag throws and is logged.
                if (flag == 1) {
                    JSONArray list = json.optJSONArray("list");
                    if (list != null) {
                        for (int i = 0; i < list.length(); i++) {
                            // These four keys are required: if one is missing in an entry,
                            // getString throws, the outer catch ends the loop, and later entries
                            // are not broadcast.
                            String msgId = list.getJSONObject(i).getString("msgId");
                            String noti_mode = list.getJSONObject(i).getString("noti_mode");
                            String ct_hdlr = list.getJSONObject(i).getString("ct_hdlr");
                            String msg = list.getJSONObject(i).getString("content");
                            String alerttitle = null;
                            String alerttext = null;
                            String msgIconString = null;
                            String smallIconString = null;
                            // The alert block is optional; when it or its keys are absent, title
                            // and text stay null and are left out of the intent.
                            try {
                                JSONObject alertJson = list.getJSONObject(i).getJSONObject("aps").getJSONObject("alert");
                                alerttitle = alertJson.getString("action_loc_key");
                                alerttext = alertJson.getString("loc_key");
                            } catch (JSONException e) {
                            }
                            // With a null default, optString yields null when the key is absent.
                            msgIconString = list.getJSONObject(i).optString("msgIcon", null);
                            smallIconString = list.getJSONObject(i).optString("smallIcon", null);

                            // The explicit component plus setPackage keep the broadcast inside
                            // this app's ClientPushReceiver.
                            Intent intent = new Intent(context, ClientPushReceiver.class);
                            intent.setPackage(context.getPackageName());
                            intent.putExtra("msgId", msgId);
                            intent.putExtra("msg", msg);
                            intent.putExtra("noti_mode", noti_mode);
                            intent.putExtra("ct_hdlr", ct_hdlr);
                            intent.putExtra("smallIcon", smallIconString);
                            if (alerttext != null)
                                intent.putExtra("alerttext", alerttext);
                            if (alerttitle != null)
                                intent.putExtra("alerttitle", alerttitle);
                            // The icon extra is sent as an empty string whatever msgIcon held.
                            intent.putExtra("msgIcon", "");
                            context.sendBroadcast(intent);

                            if (msgIconString != null && !"".equals(msgIconString)) {
                                Uri uri = Uri.parse(msgIconString);
                            } else {
                                Uri uri = Uri.EMPTY;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("MessageReceiver", "Failed to dispatch push messages", e);
            }
        }
    }
}
