/*
 * Shows a toast push item's text as a short toast, but only while the app's own task is on top.
 * The text comes from the content JSON: description for news items, content for text items.
 */
package cn.velvinor.push;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.data.IydPushItemData;

import java.util.List;

import org.json.JSONObject;

public class ToastPushHandler {
    ActivityManager activityManager;


    public void showToast(IydBaseApplication application, IydPushItemData iydPushItemData) {
        // Kept in a field because isAppForeground reads it, so it must be set before that call.
        activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            JSONObject jsonObject = new JSONObject(iydPushItemData.content);
            String toastContent = null;
            if ("news".equals(iydPushItemData.msgType)) {
                toastContent = jsonObject.optString("description");
            } else if ("text".equals(iydPushItemData.msgType)) {
                toastContent = jsonObject.optString("content");
            }
            if (!TextUtils.isEmpty(toastContent)) {
                if (isAppForeground(application.getPackageName())) {
                    ToastUtil.showShort(application, toastContent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Compares the top activity's package in the first running task with pkgName. An empty task
     * list counts as not in the foreground.
     */
    private boolean isAppForeground(String pkgName) {
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        if (tasksInfo.size() > 0) {
            // check whether your app is running now
            if (pkgName.equals(tasksInfo.get(0).topActivity
                    .getPackageName())) {
                return true;
            }
        }

        return false;
    }
}
