package com.belderix.xingepush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.belderix.iydcore.event.push.PushUtils;
import com.belderix.iydtools.app.IydBaseReceiver;
import com.belderix.iydtools.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把 MessageReceiver 转来的信鸽透传消息显示到状态栏，点击交给 PushNotificationReceiver 处理。
 * ct_hdlr 决定点击后的动作（webview 打开网页、tab 打开书城页签，其余即 notifyType：browser、
 * download、updateApp），msg 是它的参数（网址或页签号）；noti_mode 为 "1" 时替换状态栏里还在的上一条推送。
 */
public class ClientPushReceiver extends IydBaseReceiver {

    static final String ACTION_CLEARED = "com.belderix.xingepush.action.PUSH_CLEARED";

    /** 状态栏里还在的上一条推送，用户清除后置空 */
    static BriefData sPending;

    BroadcastReceiver mRegisteredReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String msgId = intent.getStringExtra("msgId");
        String msg = intent.getStringExtra("msg");
        String notiMode = intent.getStringExtra("noti_mode");
        String ctHdlr = intent.getStringExtra("ct_hdlr");
        String title = intent.getStringExtra("alerttitle");
        String text = intent.getStringExtra("alerttext");
        Logger.i("ClientPushReceiver", "msgId=" + msgId + " ct_hdlr=" + ctHdlr + " msg=" + msg);
        if (TextUtils.isEmpty(text)) {
            // 没有提示文字的透传消息不显示
            return;
        }
        if (TextUtils.isEmpty(title)) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }

        int notifyId;
        if ("1".equals(notiMode) && sPending != null) {
            notifyId = sPending.notifyId;
        } else {
            notifyId = PushUtils.getNotificationId();
        }
        sPending = new BriefData(msgId, notifyId, title, text);

        Intent click = new Intent(context, PushNotificationReceiver.class);
        click.setPackage(context.getPackageName());
        click.putExtra("ref", "xgPush_" + msgId);
        if ("webview".equals(ctHdlr)) {
            click.putExtra("TAG_SECOND_PAGE", 1);
            click.putExtra("DATA_SECOND_PAGE", new SecondPageData(msg));
        } else if ("tab".equals(ctHdlr)) {
            click.putExtra("TAG_SECOND_PAGE", 0);
            click.putExtra("TAG_TAB", parseTab(msg));
        } else {
            click.putExtra("notifyType", ctHdlr);
            click.putExtra("url", msg);
        }
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, notifyId, click,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent cleared = new Intent(ACTION_CLEARED);
        cleared.setPackage(context.getPackageName());
        PendingIntent deleteIntent = PendingIntent.getBroadcast(context, notifyId, cleared,
                PendingIntent.FLAG_UPDATE_CURRENT);
        if (mRegisteredReceiver == null) {
            mRegisteredReceiver = new ClientPushUnregisterReceiver(this);
            context.getApplicationContext().registerReceiver(mRegisteredReceiver, new IntentFilter(ACTION_CLEARED));
        }

        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.xg_push_layout);
        remoteView.setTextViewText(R.id.title, title);
        remoteView.setTextViewText(R.id.text, text);
        remoteView.setTextViewText(R.id.time_text, new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        remoteView.setImageViewResource(R.id.large_icon, R.drawable.icon_push);

        Notification notification = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.icon_push_small)
                .setContent(remoteView)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setDeleteIntent(deleteIntent)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notifyId, notification);
    }

    private static int parseTab(String msg) {
        try {
            return Integer.parseInt(msg.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
