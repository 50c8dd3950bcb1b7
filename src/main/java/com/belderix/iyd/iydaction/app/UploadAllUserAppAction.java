package com.belderix.iyd.iydaction.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.belderix.iydcore.event.startup.AppStartEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.DateUtil2;
import com.belderix.iydtools.utils.RequestParams;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Once a day, at start and with a user id, sends the list of apps the user installed (package,
 * name, version) to ApiUrls.UPLOAD_APP_INFO_URL; the day is kept only when the server took it.
 */
public class UploadAllUserAppAction extends BaseAction {

    public UploadAllUserAppAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AppStartEvent event) {
        String userId = PrefUtil.getString(SPKey.USER_ID, "");
        String today = DateUtil2.getCurrentDate();
        if (TextUtils.isEmpty(userId) || today.equals(PrefUtil.getString(SPKey.LAST_UPLOAD_APP_TIME, ""))) {
            return;
        }
        JSONArray apps = new JSONArray();
        PackageManager pm = mIydApp.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        try {
            for (PackageInfo info : packages) {
                if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                JSONObject app = new JSONObject();
                app.put("packageName", info.packageName);
                app.put("appName", String.valueOf(info.applicationInfo.loadLabel(pm)));
                app.put("versionName", info.versionName);
                app.put("versionCode", info.versionCode);
                apps.put(app);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = RequestParams.getCommonParams(mIydApp);
        params.put("data", apps.toString());
        mIydApp.getHttpManager().post(ApiUrls.UPLOAD_APP_INFO_URL, AppStartEvent.class, "UPLOAD_APP_INFO", params,
                new UploadDoneCallback(today));
    }
}
