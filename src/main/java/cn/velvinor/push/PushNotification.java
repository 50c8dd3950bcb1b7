/*
 * Turns one statusbar push item into a system notification built on a custom RemoteViews layout.
 * handleData parses the item's content JSON into the fields. With a picture URL it hands off to
 * the image loader, whose listener later calls showNotification with the bitmap or null. Without
 * one it calls showNotification at once. The fields are the only state passed between the two
 * steps, so each item needs its own instance. A tap fires a broadcast to IydPushMessageReceiver
 * carrying the scheme address as its url extra.
 */
package cn.velvinor.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.belderix.iydcore.event.push.PushUtils;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.data.IydPushItemData;
import com.belderix.res.R;

import org.json.JSONObject;

public class PushNotification {
    /**
     * Filled by handleData and read by showNotification. News items set title, picUrl, description
     * and schemeAddress; text items set mContent and schemeAddress.
     */
    private String title;
    private String picUrl;
    private String schemeAddress;
    private String description;
    private String channel;

    private String mContent;

    public void handleData(final IydBaseApplication application, final IydPushItemData iydPushItemData) {
        PushUtils.printLog("IydPushNotification handlerData 1111111 iydPushItemData=" + iydPushItemData);
        // A null item or empty content shows nothing.
        if (iydPushItemData != null && !TextUtils.isEmpty(iydPushItemData.content)) {
            try {
                JSONObject jsonObject = new JSONObject(iydPushItemData.content);
                if ("news".equals(iydPushItemData.msgType)) {
                    title = jsonObject.optString("title");
                    picUrl = jsonObject.optString("picurl");
                    description = jsonObject.optString("description");
                    schemeAddress = jsonObject.optString("scheme_address");
                    if (TextUtils.isEmpty(schemeAddress)) {
                    } else {
                        if (!schemeAddress.contains("ref")) {
                            if (schemeAddress.contains("?")) {
                                schemeAddress += "&ref=pushSocket_";
                            } else {
                                schemeAddress += "?ref=pushSocket_";
                            }
                        }
                    }

                } else if ("text".equals(iydPushItemData.msgType)) {
                    // Text items keep their text in mContent, which showNotification uses only
                    // when description is empty. No ref is added to their scheme address.
                    mContent = jsonObject.optString("content");
                    schemeAddress = jsonObject.optString("scheme_address");
                }
            } catch (Exception e) {
                // Content that is not valid JSON ends here with no notification.
                e.printStackTrace();
                return;
            }
            // The channel is read in showNotification, where "default" turns on the notification
            // sound.
            channel = iydPushItemData.channel;
            // With a picture URL, the notification waits until the loader reports back through
            // ImageLoadListener.
            if (!TextUtils.isEmpty(picUrl)) {
                application.imageLoader.loadImage(picUrl, new ImageLoadListener(this, application));
            } else {
                showNotification(application, null);
            }
        } else {
            PushUtils.printLog("IydPushNotification handlerData 2222222");
        }
    }

    /**
     * Called once per item, from handleData or from the image listener. bitmap is null when there
     * is no picture or its load failed or was cancelled.
     */
    void showNotification(IydBaseApplication application, Bitmap bitmap) {
        PushUtils.printLog("IydPushNotification pushNotification ");
        RemoteViews remoteView = new RemoteViews(application.getPackageName(), R.layout.iyd_push_notification_layout);
        if (!TextUtils.isEmpty(title)) {
            remoteView.setViewVisibility(R.id.pushTitleTextView, View.VISIBLE);
            remoteView.setTextViewText(R.id.pushTitleTextView, title);
        } else {
            remoteView.setViewVisibility(R.id.pushTitleTextView, View.GONE);
        }
        if (!TextUtils.isEmpty(description)) {
            remoteView.setViewVisibility(R.id.pushContentView, View.VISIBLE);
            remoteView.setTextViewText(R.id.pushContentView, description);
        } else {
            remoteView.setViewVisibility(R.id.pushContentView, View.GONE);
        }
        // This second block decides the final state of pushContentView. It falls back from
        // description to mContent and hides the view if both are empty.
        if (!TextUtils.isEmpty(description)) {
            remoteView.setViewVisibility(R.id.pushContentView, View.VISIBLE);
            remoteView.setTextViewText(R.id.pushContentView, description);
        } else {
            if (!TextUtils.isEmpty(mContent)) {
                remoteView.setViewVisibility(R.id.pushContentView, View.VISIBLE);
                remoteView.setTextViewText(R.id.pushContentView, mContent);
            } else {
                remoteView.setViewVisibility(R.id.pushContentView, View.GONE);
            }

        }
        // With a picture URL but no bitmap, the icon view is made visible without an image being
        // set on it.
        if (!TextUtils.isEmpty(picUrl)) {
            remoteView.setViewVisibility(R.id.pushIconImageView, View.VISIBLE);
            if (bitmap != null)
                remoteView.setImageViewBitmap(R.id.pushIconImageView, bitmap);
        }

        Notification notification = null;

        // The id serves both as the notify id and as the PendingIntent request code. With
        // FLAG_CANCEL_CURRENT, an intent sharing an earlier notification's id would cancel that
        // notification's intent.
        final int notifyId = PushUtils.getNotificationId();

        PendingIntent pendingIntent = null;
        // Without a scheme address the notification gets no content intent, so tapping it fires no
        // broadcast.
        if (!TextUtils.isEmpty(schemeAddress)) {
            Intent Intent = new Intent(application, IydPushMessageReceiver.class);
            Intent.setPackage(application.getPackageName());
            Bundle bundle = new Bundle();
            bundle.putString("url", schemeAddress);
            Intent.putExtras(bundle);
            pendingIntent = PendingIntent.getBroadcast(application, notifyId, Intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
        }


        // setDefaults(0) starts with no sound, vibration or lights; only the default channel adds
        // sound below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(application)
                .setAutoCancel(true)
                .setDefaults(0).setSmallIcon(R.drawable.icon_push_small).setContent(remoteView).setWhen(
                        System.currentTimeMillis());
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }
        if ("default".equals(channel)) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) application
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notifyId, notification);
        PushUtils.printLog("IydPushNotification pushNotification end");
    }
}
