package com.belderix.iydtools.utils;

import android.content.Context;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Properties;

/**
 * Named flow events ("Entry_LogoActivity", "Exit_SdCard", "AlipayPayFail", ...) with an
 * optional label or properties. They go out as statistic events of category "stat", the event
 * name as action, with the current user id and the properties as extra data.
 */
public class EventStat {

    private static String userId;

    /**
     * Starts with the user id stored in the settings.
     */
    public static void init(Context context) {
        userId = PrefUtil.getString(SPKey.USER_ID, null);
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static void reportUserChange(Context context, String id) {
        setUserId(context, id);
        onEvent(context, "UserChange");
    }

    public static void onEvent(Context context, String eventId) {
        send(eventId, eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        send(eventId, label, null);
    }

    public static void onEvent(Context context, String eventId, Properties properties) {
        send(eventId, eventId, properties);
    }

    public static void onEventWithLabel(Context context, String eventId, String label) {
        send(eventId, label, null);
    }

    public static void logEvent(Context context, String eventId) {
        send(eventId, eventId, null);
    }

    public static void logEventWithProperties(Context context, String eventId, Properties properties) {
        send(eventId, eventId, properties);
    }

    private static void send(String eventId, String label, Properties properties) {
        JSONObject extraData = new JSONObject();
        try {
            extraData.put("user_id", userId == null ? "" : userId);
            if (properties != null) {
                for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                    extraData.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        } catch (JSONException e) {
            Logger.e(e);
        }
        EventTracker.trackStatistic("stat", eventId, label, null, null, null, null, null, null, extraData);
    }
}
