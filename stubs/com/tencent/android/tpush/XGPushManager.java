// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushManager). There is no XG service
// in this build: registration succeeds with a token made on the device, and messages reach the app
// through its own socket push (cn.velvinor.push) or deliverTextMessage, which stands in for the XG
// servers and broadcasts to the app's XGPushBaseReceiver while a registration is in force.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Registration, tags and notification look for push. Register answers come on the main thread.
 */
public class XGPushManager {

    private static Context context;
    /** The device token, made on the first registration and kept until unregisterPush. */
    private static String token;
    private static String account;
    private static final Set<String> tags = new HashSet<String>();
    static XGBasicPushNotificationBuilder defaultBuilder;
    static final Map<Integer, XGCustomPushNotificationBuilder> builders = new HashMap<Integer, XGCustomPushNotificationBuilder>();
    static XGPushNotifactionCallback notifactionCallback;

    /** The application context of the last call, or null before any. */
    public static Context getContext() {
        return context;
    }

    public static void setTag(Context context, String tag) {
        remember(context);
        tags.add(tag);
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        registerPush(context, null, callback);
    }

    /** Binds the account (null for none) and answers the callback with the device token. */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        remember(context);
        XGPushManager.account = account;
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        new Handler(Looper.getMainLooper()).post(new RegisterAnswer(callback, token));
    }

    public static void unregisterPush(Context context) {
        remember(context);
        token = null;
        account = null;
        tags.clear();
    }

    public static void setPushNotificationBuilder(Context context, int builderId, XGCustomPushNotificationBuilder builder) {
        remember(context);
        builders.put(builderId, builder);
    }

    public static void setDefaultNotificationBuilder(Context context, XGBasicPushNotificationBuilder builder) {
        remember(context);
        defaultBuilder = builder;
    }

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }

    /**
     * Stands in for the XG servers sending a pass-through message: while a registration is in
     * force it is broadcast to the app's receiver (action PUSH_MESSAGE, extra "content"), as the
     * XG service does; after unregisterPush nothing arrives. Returns whether it was sent.
     */
    public static boolean deliverTextMessage(String content) {
        if (context == null || token == null) {
            return false;
        }
        Intent intent = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("content", content);
        context.sendBroadcast(intent);
        return true;
    }

    private static void remember(Context c) {
        context = c.getApplicationContext();
    }

    /**
     * Tells a register callback its token.
     */
    static class RegisterAnswer implements Runnable {

        final XGIOperateCallback callback;
        final String token;

        RegisterAnswer(XGIOperateCallback callback, String token) {
            this.callback = callback;
            this.token = token;
        }

        @Override
        public void run() {
            callback.onSuccess(token, 0);
        }
    }
}
