package com.velvinor.amusement.promotion;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.velvinor.amusement.ui.AppItemInfo;
import com.belderix.iydcore.dao.amusement.AmusementAppEntity;
import com.belderix.iydcore.event.amusement.AppListEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app centre's apps: loads the lists from the server, downloads the apks to
 * "&lt;storage&gt;/app/&lt;package&gt;.apk", hands them to the installer, claims the rewards, and
 * tells the registered screens (DownloadCallback) how each package's download goes.
 */
public class AmusementDownloadManager {
    static final String APP_LIST_URL = ApiUrls.BASE_URL + "/mobile/reader/bs/amusement/apps";
    static final String REWARD_URL = ApiUrls.BASE_URL + "/mobile/reader/bs/amusement/reward";
    static final String REPORT_URL = ApiUrls.BASE_URL + "/mobile/reader/bs/amusement/report";

    private static AmusementDownloadManager instance;

    final IydBaseApplication app;
    private final List<DownloadCallback> callbacks = new CopyOnWriteArrayList<DownloadCallback>();
    // The downloads started and not yet finished, by package.
    private final Map<String, AppItemInfo> downloads = new ConcurrentHashMap<String, AppItemInfo>();

    /**
     * A screen that shows download states; the calls come from the download's threads.
     */
    public interface DownloadCallback {
        void onDownloadFailed(int errorType, String error, String packageName);

        void onDownloadProgress(long finished, long totalSize, long speed, String packageName);

        void onDownloadSuccess(String packageName);

        void updateState(String packageName, int newState);
    }

    private AmusementDownloadManager(IydBaseApplication app) {
        this.app = app;
        // The system's install/remove broadcasts are passed on as the app centre's own.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        app.registerReceiver(new PackageChangeReceiver(), filter);
    }

    public static synchronized AmusementDownloadManager getInstance(IydBaseApplication app) {
        if (instance == null) {
            instance = new AmusementDownloadManager(app);
        }
        return instance;
    }

    public void addCallback(DownloadCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(DownloadCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Tag 0 asks for every tab with its first page; another tag asks for page of the tab
     * typeName.
     */
    public void loadAppList(int tag, String typeName, int page, NetCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tag", String.valueOf(tag));
        params.put("page", String.valueOf(page));
        if (typeName != null) {
            params.put("type", typeName);
        }
        app.getDownloadManager().get(APP_LIST_URL, AmusementDownloadManager.class,
                "amusement_list_" + tag + "_" + page, params, callback);
    }

    /**
     * The apps of one tab's page ("list"); an answer that does not parse gives none.
     */
    public List<AppItemInfo> parseAppList(String typeName, String response) {
        try {
            return buildAppItems(new JSONObject(response).optJSONArray("list"), typeName, null);
        } catch (Exception e) {
            Logger.d("amusement list " + typeName + " " + e);
            return new ArrayList<AppItemInfo>();
        }
    }

    /**
     * The apps of the array; when it has any and tabTitles is given, the tab typeName is added to
     * tabTitles with its position.
     */
    public static List<AppItemInfo> buildAppItems(JSONArray array, String typeName, List<Pair<String, Integer>> tabTitles) {
        List<AppItemInfo> items = new ArrayList<AppItemInfo>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null || TextUtils.isEmpty(o.optString("package"))) {
                continue;
            }
            AppItemInfo item = new AppItemInfo();
            item.appId = o.optString("id");
            item.appName = o.optString("name");
            item.packageName = o.optString("package");
            item.iconUrl = o.optString("icon");
            item.downloadUrl = o.optString("url");
            item.size = o.optLong("size");
            item.version = o.optString("version");
            item.source = o.optString("source");
            item.rewardType = o.optString("reward_type", null);
            item.rewardInfo = o.optString("reward_info", null);
            item.description = o.optString("desc");
            JSONArray images = o.optJSONArray("images");
            for (int j = 0; images != null && j < images.length(); j++) {
                item.images.add(images.optString(j));
            }
            items.add(item);
        }
        if (tabTitles != null && !items.isEmpty()) {
            tabTitles.add(Pair.create(typeName, tabTitles.size()));
        }
        return items;
    }

    /**
     * Keeps the record of an app from an ad source (for the download screen).
     */
    public void saveAppEntity(AppItemInfo item) {
        AppListEvent event = new AppListEvent();
        event.tag = 0;
        event.action = 12;
        event.entity = entityOf(item);
        app.getEventBus().post(event);
    }

    private static AmusementAppEntity entityOf(AppItemInfo item) {
        AmusementAppEntity entity = new AmusementAppEntity();
        entity.setPackageName(item.packageName);
        entity.setAppName(item.appName);
        entity.setIconUrl(item.iconUrl);
        entity.setDownloadUrl(item.downloadUrl);
        entity.setSize(item.size);
        entity.setResId(item.appId);
        entity.setSource(item.source);
        entity.setExtStrA(item.rewardType);
        return entity;
    }

    /**
     * A download the user asked for: an app from an ad source reports the click first.
     */
    public void startDownload(AppItemInfo item) {
        if (!TextUtils.isEmpty(item.source)) {
            app.getDownloadManager().request("amusement_click_" + item.packageName, REPORT_URL,
                    reportParams("click", item), new SetCollectStatusTask(this, item));
        }
        addDownload(item);
    }

    /**
     * Downloads the apk of item unless its download already runs.
     */
    public void addDownload(AppItemInfo item) {
        if (downloads.containsKey(item.packageName) || TextUtils.isEmpty(item.downloadUrl)) {
            return;
        }
        downloads.put(item.packageName, item);
        File apk = apkFile(item.packageName);
        apk.getParentFile().mkdirs();
        app.getDownloadManager().download(item.downloadUrl, AmusementDownloadManager.class,
                downloadTag(item.packageName), new CheckAppShareTask(this, apk.getAbsolutePath(), item));
    }

    public void pauseDownload(String packageName) {
        downloads.remove(packageName);
        app.getDownloadManager().cancel(downloadTag(packageName));
    }

    /**
     * Forgets the downloads that no longer run, so they can be started again.
     */
    public void refresh() {
        Iterator<String> it = downloads.keySet().iterator();
        while (it.hasNext()) {
            if (!app.getDownloadManager().isDownloading(downloadTag(it.next()))) {
                it.remove();
            }
        }
    }

    /**
     * Claims the reward of an app for the logged-in user: type "2" rewards the install, other
     * types the download.
     */
    public void claimReward(IydBaseApplication application, String packageName, String rewardType, String appId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
        params.put("appId", appId);
        params.put("package", packageName);
        params.put("type", rewardType == null ? "" : rewardType);
        NetCallback callback = "2".equals(rewardType) ? new CollectBookTask(this, application, packageName)
                : new CheckAppCommentTask(this, application, packageName);
        application.getDownloadManager().post(REWARD_URL, AmusementDownloadManager.class,
                "amusement_reward_" + packageName, params, callback);
    }

    /**
     * Hands the downloaded apk of packageName to the system installer.
     */
    public static void installApp(IydBaseApplication application, String packageName) {
        File apk = apkFile(packageName);
        if (!apk.exists()) {
            ToastUtil.showShort(application, "安装包不存在，请重新下载");
            return;
        }
        application.startActivity(FileUtils.getInstallIntent(application, apk));
    }

    void updateStatus(String packageName, int status) {
        for (DownloadCallback callback : callbacks) {
            callback.updateState(packageName, status);
        }
    }

    void reportProgress(long progress, long totalLength, long speed, String packageName) {
        for (DownloadCallback callback : callbacks) {
            callback.onDownloadProgress(progress, totalLength, speed, packageName);
        }
    }

    void reportFailure(int code, String message, String packageName) {
        downloads.remove(packageName);
        for (DownloadCallback callback : callbacks) {
            callback.onDownloadFailed(code, message, packageName);
        }
    }

    /**
     * The apk of item is saved: the screens learn it, a download reward ("1") is kept as waiting
     * for its claim (status 4), and an app from an ad source reports the download.
     */
    void onDownloaded(AppItemInfo item) {
        downloads.remove(item.packageName);
        if ("1".equals(item.rewardType)) {
            AppListEvent event = new AppListEvent();
            event.tag = 0;
            event.action = 12;
            AmusementAppEntity entity = entityOf(item);
            entity.setStatus(4);
            event.entity = entity;
            app.getEventBus().post(event);
        }
        for (DownloadCallback callback : callbacks) {
            callback.onDownloadSuccess(item.packageName);
        }
        if (!TextUtils.isEmpty(item.source)) {
            app.getDownloadManager().request("amusement_track_" + item.packageName, REPORT_URL,
                    reportParams("download", item), new ChapterExistsTask(this, item));
        }
    }

    /**
     * The downloaded apk goes on to the installer.
     */
    void markInstalled(String packageName) {
        installApp(app, packageName);
    }

    private static Map<String, String> reportParams(String type, AppItemInfo item) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("appId", item.appId);
        params.put("package", item.packageName);
        params.put("source", item.source);
        return params;
    }

    static File apkFile(String packageName) {
        return new File(StorageUtil.getStoragePath() + "app" + File.separator + packageName + ".apk");
    }

    private static String downloadTag(String packageName) {
        return "amusement_apk_" + packageName;
    }
}
