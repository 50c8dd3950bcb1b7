package com.belderix.iydtools.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.net.PingManager;
import com.belderix.iydtools.net.UrlConfig;
import com.belderix.iydtools.utils.StorageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.belderix.iyddata.DataManager;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the app's Application: it opens the settings (PrefUtil) and holds the event bus, the
 * HTTP manager (one object, reached under every accessor name the screens use), the image loader,
 * the statistics buffer and the page references the statistics carry. The subclass creates the event bus (and registers the
 * actions on it) in initEventBus, and supplies the reader engine.
 */
public abstract class IydBaseApplication extends Application {

    // Set by the splash screen once the user has allowed network use.
    public static boolean isOpenNetwork = false;
    // Set when the permission dialog sent the user to the settings.
    public static boolean permissionConnect = false;
    // Set when a user change has wiped the previous user's data.
    public static boolean userDataCleared = false;
    // Set while a payment is running.
    public static boolean isPaying = false;

    protected EventBus mEventBus;
    public boolean needCheckPermission = false;
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;

    private Handler mainHandler;
    private DownloadManager downloadManager;
    private SkinManager skinManager;
    private PingManager pingManager;
    private UrlConfig urlConfig;
    private final List<JSONObject> statisticList = Collections.synchronizedList(new ArrayList<JSONObject>());
    // Statistics are sent once more than this many are pending.
    private int statisticLimit = 10;
    private String ref;
    private String pageRef;
    private String channel = "default";
    private String launchAction;

    /** The screen of each class that came to the front last; OpenActivityEvent goes to it alone. */
    final Map<Class<?>, IydBaseActivity> frontScreens = new HashMap<Class<?>, IydBaseActivity>();
    private String currentActivityName;

    @Override
    public void onCreate() {
        super.onCreate();
        PrefUtil.init(this);
        mainHandler = new Handler(Looper.getMainLooper());
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Creates the event bus; the subclass also registers the app's actions on it.
     */
    protected abstract void initEventBus(IydBaseApplication application);

    public abstract Object getReaderEngine();

    public abstract DataManager getDataManager();

    /** The app's database: its data manager. */
    public DataManager getDatabase() {
        return getDataManager();
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * True in the app's own process, false in its service processes (push and the like).
     */
    public static boolean isMainProcess(Context context) {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }

    /**
     * True when a screen of activityClass is in one of the app's running tasks.
     */
    public static boolean isActivityRunning(Context context, Class<?> activityClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(100);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if ((task.baseActivity != null && activityClass.getName().equals(task.baseActivity.getClassName()))
                        || (task.topActivity != null && activityClass.getName().equals(task.topActivity.getClassName()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The user id the main screen saved on the storage ("userId" under the storage path), or
     * null when there is none.
     */
    protected String getLocalUserId() {
        File file = new File(StorageUtil.getStoragePath() + "userId");
        if (!file.exists()) {
            return null;
        }
        try {
            return org.zeroturnaround.zip.commons.FileUtils.readFileToString(file).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The HTTP manager, created on first use.
     */
    public synchronized DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(this);
        }
        return downloadManager;
    }

    public DownloadManager getHttpClient() {
        return getDownloadManager();
    }

    public DownloadManager getHttpManager() {
        return getDownloadManager();
    }

    public DownloadManager getNetManager() {
        return getDownloadManager();
    }

    public DownloadManager getRequestManager() {
        return getDownloadManager();
    }

    public DownloadManager getDownloadClient() {
        return getDownloadManager();
    }

    public DownloadManager getNetClient() {
        return getDownloadManager();
    }

    public DownloadManager getDownloader() {
        return getDownloadManager();
    }

    public DownloadManager getPluginManager() {
        return getDownloadManager();
    }

    /**
     * The skin manager, created with the current skin loaded on first use.
     */
    public synchronized SkinManager getSkinManager() {
        if (skinManager == null) {
            skinManager = new SkinManager(this);
            skinManager.loadSkin(this);
        }
        return skinManager;
    }

    public synchronized PingManager getPingManager() {
        if (pingManager == null) {
            pingManager = new PingManager();
        }
        return pingManager;
    }

    public synchronized UrlConfig getUrlConfig() {
        if (urlConfig == null) {
            urlConfig = new UrlConfig();
        }
        return urlConfig;
    }

    /**
     * Statistics events waiting to be sent.
     */
    public List<JSONObject> getStatisticList() {
        return statisticList;
    }

    public int getStatisticLimit() {
        return statisticLimit;
    }

    public void setStatUploadCount(int count) {
        this.statisticLimit = count;
    }

    /**
     * The reference (the page the user came from) that statistics and page requests carry.
     */
    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    /**
     * Forgets the reference of a page that is closing.
     */
    public void removeFragmentTag(String tag) {
        if (tag != null && tag.equals(ref)) {
            ref = null;
        }
    }

    public String getPageRef() {
        return pageRef;
    }

    public void setRefPage(String pageRef) {
        this.pageRef = pageRef;
    }

    /**
     * The release channel of this start ("shouFa" for a first-release build).
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getFirstReleaseMode() {
        return channel;
    }

    public void setLaunchAction(String launchAction) {
        this.launchAction = launchAction;
    }

    /**
     * The action of the link or push that started the app, its host first (see SchemeParser).
     */
    public String getLaunchAction() {
        return launchAction;
    }

    public void setCurrentActivityName(String currentActivityName) {
        this.currentActivityName = currentActivityName;
    }
}
