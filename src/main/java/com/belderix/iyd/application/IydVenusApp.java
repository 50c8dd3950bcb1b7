/*
 * Application subclass that sets up the app at startup. attachBaseContext runs first: it fills
 * ChannelUtils and Logger with fixed values, plus a channel and app id read from a marker entry
 * inside the installed APK. onCreate then registers the event bus actions and resolves the user
 * id. In the main process it also sets up how push notifications are shown and starts crash
 * reporting. The reader engine is a static singleton created lazily under a lock, after the
 * bundled font has been copied to storage; the data manager and current book belong to each
 * instance.
 */
package com.belderix.iyd.application;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iyd.actions.ActionRegistry;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydreader.reader.Engine;
import com.belderix.iyddata.DataManager;
import com.belderix.iydtools.PermissionHelper;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;
import com.tencent.android.tpush.XGBasicPushNotificationBuilder;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class IydVenusApp extends IydBaseApplication {

    /**
     * Shared by all callers through getReaderEngine, and created at most once because initEngine
     * checks it inside a lock on Engine.class.
     */
    private static Engine engine;
    private Book currentBook;
    /**
     * Set only after the crash reporter starts without throwing in the main process;
     * isCrashReportStarted reads it.
     */
    private boolean crashReportStarted = false;
    private DataManager dataManager;

    /**
     * Looks for a "META-INF/iydChannel..." entry in the APK and splits its name on "__".
     * Returns null when the name has fewer than three parts.
     */
    public static String[] readChannelInfo(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        String result = "";
        ZipFile apkFile = null;
        Enumeration<?> entries;
        try {
            apkFile = new ZipFile(apkPath);
            entries = apkFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String zipEntryName = entry.getName();
                // The first matching entry wins; when no entry matches, result stays empty.
                if (zipEntryName.startsWith("META-INF/iydChannel")) {
                    result = zipEntryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (apkFile != null) {
                try {
                    apkFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Example: "META-INF/iydChannel__site__123" splits into three parts: the name prefix,
        // "site" and "123". An empty result splits into one part and gives null.
        String[] resultArr = result.split("__");
        return resultArr.length < 3 ? null : resultArr;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initEventBus(this);
        // The user id is loaded in every process, but only the main process passes it on to crash
        // reporting.
        String userId = loadUserId();
        try {
            if (isMainProcess(this)) {
                XGBasicPushNotificationBuilder b = new XGBasicPushNotificationBuilder();
                b.setIcon(R.drawable.icon_push_small);
                b.setNotificationLargeIcon(R.drawable.icon_push);
                b.setSmallIcon(R.drawable.icon_push_small);
                XGPushManager.setDefaultNotificationBuilder(this, b);
                XGPushManager.setNotifactionCallback(new AppPushCallback(this));
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        if (!"ClosePush".equals("slogan") && !"LiuLiang".equals("slogan")) {
            initCrashReport(userId);
        }
    }

    @Override
    protected void initEventBus(IydBaseApplication application) {
        // The null check keeps the actions from being registered a second time if this is called
        // again.
        if (mEventBus == null) {
            mEventBus = EventBus.getDefault();
            ActionRegistry.registerActions(application);
        }
    }

    // Preferences first, then the locally known id, then the "userId" file; a found id is saved back.
    private String loadUserId() {
        String userId = PrefUtil.getString(SPKey.USER_ID, null);
        if (TextUtils.isEmpty(userId)) {
            userId = getLocalUserId();
            if (TextUtils.isEmpty(userId)) {
                try {
                    // Read failures, such as a missing file, leave the id null, so nothing is
                    // saved back.
                    userId = org.zeroturnaround.zip.commons.FileUtils.readFileToString(new File(StorageUtil.getUserDir() + "userId"));
                } catch (Exception e) {
                    e.printStackTrace();
                    userId = null;
                }
            }
            if (!TextUtils.isEmpty(userId)) {
                PrefUtil.putString(SPKey.USER_ID, userId);
            }
        }
        return userId;
    }

    public void initCrashReport(String userId) {
        try {
            if (isMainProcess(this)) {
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
                strategy.setAppChannel(ChannelUtils.getChannel(this));
                CrashReport.initCrashReport(this,
                        ("AiXiaoShuo".equals("slogan") ? "YOUR_BUGLY_APP_ID_1" : "YOUR_BUGLY_APP_ID_2"), false, strategy);
                if (userId != null) {
                    // The id reaches the crash reporter 8 seconds later, on the main thread,
                    // through UserIdSetter; a null id posts nothing.
                    new Handler(getMainLooper()).postDelayed(new UserIdSetter(this, userId), 8000L);
                }
                // Reached only when init did not throw, so a failed init leaves the flag false.
                crashReportStarted = true;
            }
        } catch (Exception | Error ignored) {

        }
    }

    public void initEngine() {
        // Locking on Engine.class serializes concurrent first calls; the null check inside the
        // lock makes a second caller reuse the first engine.
        synchronized (Engine.class) {
            // The font check runs on every call, but it copies only when the file is missing.
            ensureFontFile();
            if (engine == null) {
                engine = new Engine(this);
            }
        }
    }

    // Copies the bundled font out of the assets once, if it is not on storage yet.
    private void ensureFontFile() {
        File fontDir = new File(StorageUtil.getFontDir());
        if (!fontDir.exists()) {
            fontDir.mkdirs();
        }
        String fontName = "Aileron-Regular.otf";
        String fontPath = StorageUtil.getFontDir() + fontName;
        File fontFile = new File(fontPath);
        if (!fontFile.exists()) {
            try {
                copyFontFromAssets(fontPath);
            } catch (IOException e) {
                e.printStackTrace();
                // A partly written font file is removed, so the next check finds it missing and
                // copies it again.
                fontFile.delete();
            }
        }
    }

    private void copyFontFromAssets(String fontPath) throws IOException {
        String fontName = "Aileron-Regular.otf";
        // The output is opened before the try; if opening the asset fails, the finally block still
        // closes it.
        OutputStream os = new FileOutputStream(fontPath);
        InputStream is = null;
        try {
            is = this.getAssets().open(fontName);
            byte[] buffer = new byte[1024];
            int scr = 0;
            scr = is.read(buffer);
            // read returns -1 at end of stream, which ends the loop.
            while (scr > 0) {
                os.write(buffer, 0, scr);
                scr = is.read(buffer);
            }
            os.flush();
        } finally {
            // The nested finally closes the output even if closing the input throws.
            try {
                if (is != null) {
                    is.close();
                }
            } finally {
                os.close();
            }
        }
    }

    public DataManager getDataManager() {
        // Created on first use and kept for the life of this object.
        if (dataManager == null) {
            dataManager = new DataManager(this);
        }
        return dataManager;
    }


    @Override
    public Object getReaderEngine() {
        // Fast path without the lock; initEngine checks again under it.
        if (engine == null) {
            initEngine();
        }
        return engine;
    }

    public Book getCurrentBook() {
        return currentBook;
    }

    public void setCurrentBook(Book currentBook) {
        this.currentBook = currentBook;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Logging and channel settings are applied before super.attachBaseContext, and the channel
        // marker is read through base, not this.
        Logger.setDebug(false);
        Logger.setFlavor("slogan");
        Logger.setLogToFile(false);
        ChannelUtils.setSource("store");

        String[] channelInfo = readChannelInfo(base);
        // When there is no marker entry or too few parts, the default channel and app id are used.
        if (channelInfo == null || channelInfo.length <= 1) {
            ChannelUtils.setAppId("999000129");
            ChannelUtils.setChannel("websiteceshi");
        } else {
            String website = null, officialAppId = null;
            if (channelInfo.length == 2) {
                website = channelInfo[1];
            } else if (channelInfo.length >= 3) {
                website = channelInfo[1];
                officialAppId = channelInfo[2];
            }
            // Each empty part falls back to its own default, separately from the other.
            website = TextUtils.isEmpty(website) ? "websiteceshi" : website;
            officialAppId = TextUtils.isEmpty(officialAppId) ? "999000129" : officialAppId;

            ChannelUtils.setChannel(website);
            ChannelUtils.setAppId(officialAppId);
        }
        String channel = ChannelUtils.getChannel(this);
        Logger.setChannelValid(isValidChannel(channel));
        ChannelUtils.setProductName("readingjoysl");
        ChannelUtils.setVersionCode("592010");
        ChannelUtils.setVersionName("5.9.20.10");
        ChannelUtils.setPackageName("com.sub.reader.shulingxiaoshuo");
        super.attachBaseContext(base);
        boolean mainProcess = isMainProcess(this);
        if (mainProcess) {
            // Permission checks are flagged on API 23 and up, or on older systems where
            // PermissionHelper reports a restriction.
            if (Build.VERSION.SDK_INT >= 23 || PermissionHelper.isPermissionRestricted(this)) {
                needCheckPermission = true;
            }
        }
    }

    public boolean isCrashReportStarted() {
        return crashReportStarted;
    }

    public boolean isValidChannel(String channel) {
        // Only these two channel names are invalid; any other value, null included, counts as
        // valid.
        if ("baiduyingyong".equals(channel)) {
            return false;
        } else if ("tengxun".equals(channel)) {
            return false;
        }
        return true;
    }
}
