package com.belderix.iyd.iydaction.app;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the notices of the answer ({notice:[{id, title, content, url}]}) that are not in the
 * list of shown ones, and adds them to it.
 */
class NoticeCallback extends NetCallback {
    final GetNoticeAction action;

    NoticeCallback(GetNoticeAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        String shownPath = StorageUtil.getStoragePath() + "notice" + File.separator + "shown";
        String shown = new File(shownPath).exists() ? FileUtils.readFile(shownPath) : "";
        try {
            JSONArray notices = new JSONObject(body).optJSONArray("notice");
            for (int i = 0; notices != null && i < notices.length(); i++) {
                JSONObject notice = notices.getJSONObject(i);
                String id = notice.optString("id");
                if (TextUtils.isEmpty(id) || ("\n" + shown).contains("\n" + id + "\n")) {
                    continue;
                }
                show(id, notice.optString("title"), notice.optString("content"), notice.optString("url"));
                new File(shownPath).getParentFile().mkdirs();
                FileUtils.appendFile(id + "\n", shownPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void show(String id, String title, String content, String url) {
        Context app = action.mIydApp;
        Intent intent = new Intent(app, VenusActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("option", "webview");
            intent.putExtra("url", url);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(app, id.hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id.hashCode(), builder.build());
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        // Asked again at the next start.
    }
}
