package com.belderix.iydcore.event.push;

import android.text.TextUtils;

import com.belderix.iydtools.data.IydPushItemData;
import com.belderix.iydtools.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the app's own socket push: reading a pushed message, numbering its notifications
 * and logging.
 */
public class PushUtils {
    private static int notificationId = (int) (System.currentTimeMillis() / 1000);

    /**
     * Reads one socket message, e.g. {"msgid":"1","show_type":"statusbar","msg_type":"news",
     * "content":{...},"extra":{...},"channel":"default"}; content and extra may be objects or
     * JSON text. A message with no show type (the server's replies to login and pong) gives null.
     */
    public static IydPushItemData parsePushData(String message) throws JSONException {
        JSONObject json = new JSONObject(message);
        String showType = json.optString("show_type");
        if (TextUtils.isEmpty(showType)) {
            return null;
        }
        IydPushItemData data = new IydPushItemData();
        data.msgId = json.optString("msgid");
        data.showType = showType;
        data.msgType = json.optString("msg_type");
        data.content = json.optString("content");
        data.extra = json.optString("extra");
        data.channel = json.optString("channel");
        return data;
    }

    /**
     * A new id for each push notification, so that one does not replace another.
     */
    public static synchronized int getNotificationId() {
        return notificationId++;
    }

    public static void printLog(String msg) {
        Logger.i("IydPush", msg);
    }
}
