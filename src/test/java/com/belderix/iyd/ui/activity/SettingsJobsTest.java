package com.belderix.iyd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.view.View;

import com.belderix.iyduser.login.LoginActivityUI;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.event.sync.MessageCode;
import com.belderix.iydcore.font.FontInfo;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iydcore.event.sync.SyncEvent;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydcore.webview.IydWebView;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.event.DownloadWpsPluginEvent;
import com.belderix.iydtools.event.JsDownloadEvent;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;
import com.velvinor.reader.BeldeRix.R;
import com.velvinor.stubserver.BackendServer;
import com.sun.net.httpserver.HttpServer;

import device.Device;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.OkHttpClient;

import ui.ReaderTestBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The settings screen and what hangs off it, as a user reaches them from the main screen's menu,
 * on the app's own application and the stand-in backend: a toggle kept for its consumer, clearing
 * the cache, the plugin centre's downloads, the app update from the about page; and the start's
 * notices and launcher shortcut.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private Device device;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private IydVenusApp app;
    private final List<SyncEvent> syncs = new ArrayList<SyncEvent>();

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
        device = new Device(new PrintStream(log, true));
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Device.stopBackend();
    }

    public void onEvent(SyncEvent event) {
        if (event.isRequest()) {
            synchronized (syncs) {
                syncs.add(event);
            }
        }
    }

    /** Splash, main screen, menu, settings. */
    private SettingActivity openSettings() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        assertTrue(device.tap("venus_menu_btn"));
        assertTrue(device.tap("menu_setting"));
        assertTrue(device.settleUntil(() -> device.top() instanceof SettingActivity, 5000));
        return (SettingActivity) device.top();
    }

    private PluginCentricActivity openPluginCentre() {
        openSettings();
        assertTrue(device.tap("setting_plugins_layout"));
        assertTrue(device.settleUntil(() -> device.top() instanceof PluginCentricActivity, 5000));
        return (PluginCentricActivity) device.top();
    }

    /** Back to the settings and into the plugin centre again: a new screen reads each plugin's state. */
    private PluginCentricActivity reopenPluginCentre(PluginCentricActivity centre) {
        device.back();
        assertTrue(device.settleUntil(() -> device.top() instanceof SettingActivity, 5000));
        assertTrue(device.tap("setting_plugins_layout"));
        assertTrue(device.settleUntil(() -> device.top() instanceof PluginCentricActivity && device.top() != centre, 5000));
        return (PluginCentricActivity) device.top();
    }

    private static String buttonText(Activity screen, int id) {
        return ReflectionHelpers.getField(screen.findViewById(id), "text");
    }

    private boolean waitButton(Activity screen, int id, String text) {
        return device.settleUntil(() -> text.equals(buttonText(screen, id)), 15000);
    }

    /** Whether the app started an activity outside itself (the installer) with an intent showing this text. */
    private boolean startedOutside(String text) {
        for (String line : log.toString().split("\n")) {
            if (line.startsWith("[device] started outside the app") && line.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void cloudWifiOnlyToggleIsKeptAndHoldsBackSyncOffWifi() {
        SettingActivity settings = openSettings();
        CheckBox cloud = (CheckBox) settings.findViewById(R.id.setting_cloud_option_box);
        assertFalse(cloud.isChecked());
        assertTrue(device.tap("setting_cloud_option_box"));
        assertEquals("wifi", PrefUtil.getString(SPKey.CLOUD_OPTION, "auto"));

        // A shelf change asks for a sync; on the (mobile) network of the device it waits for wifi.
        app.getEventBus().register(this);
        app.getEventBus().post(new MessageEvent(new MessageCode(147)));
        device.settle(1000);
        assertEquals(0, syncs.size());
        // "sync now" off the network only says so; on it, the user's own sync runs every step anyway
        device.network("none");
        int toasts = ShadowToast.shownToastCount();
        assertTrue(device.tap("setting_sync_now_layout"));
        assertTrue(device.settleUntil(() -> ShadowToast.shownToastCount() > toasts, 5000));
        assertEquals("网络未连接，请检查网络设置", ReaderTestBook.toastText());
        device.network("mobile");
        assertTrue(device.tap("setting_sync_now_layout"));
        assertTrue(device.settleUntil(() -> syncs.size() == 4, 10000));
        assertEquals(140, syncs.get(3).request.syncTag);
        syncs.clear();

        // Reopened, the screen shows the kept choice; switched back, the same change syncs.
        device.back();
        device.settle(500);
        settings = openSettingsAgain();
        assertTrue(((CheckBox) settings.findViewById(R.id.setting_cloud_option_box)).isChecked());
        assertTrue(device.tap("setting_cloud_option_box"));
        assertEquals("auto", PrefUtil.getString(SPKey.CLOUD_OPTION, ""));
        app.getEventBus().post(new MessageEvent(new MessageCode(147)));
        assertTrue(device.settleUntil(() -> syncs.size() == 1, 10000));
        app.getEventBus().unregister(this);
    }

    private SettingActivity openSettingsAgain() {
        assertTrue(device.tap("venus_menu_btn"));
        assertTrue(device.tap("menu_setting"));
        assertTrue(device.settleUntil(() -> device.top() instanceof SettingActivity, 5000));
        return (SettingActivity) device.top();
    }

    @Test
    public void downloadAndSoundTogglesAreKeptAndShownAgain() {
        SettingActivity settings = openSettings();
        String[] boxes = {"setting_wifi_cover_box", "setting_wifi_update_box", "setting_auto_launch_box",
                "setting_cloud_sound_box"};
        SPKey[] keys = {SPKey.WIFI_DOWNLOAD_COVER, SPKey.WIFI_AUTO_DOWNLOAD_SOFTWARE, SPKey.AUTO_UPDATE_LAUNCH_PIC,
                SPKey.CLOUD_SOUND};
        boolean[] was = new boolean[boxes.length];
        for (int i = 0; i < boxes.length; i++) {
            was[i] = ((CheckBox) device.find(boxes[i])).isChecked();
            assertTrue(device.tap(boxes[i]));
            assertEquals(boxes[i], !was[i], PrefUtil.getBoolean(keys[i], was[i]));
        }
        // left by its back row and opened again from the menu still open, it shows each choice made
        assertTrue(device.tap("sort_shelf_back"));
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 5000));
        SettingActivity left = settings;
        assertTrue(device.tap("menu_setting"));
        assertTrue(device.settleUntil(() -> device.top() instanceof SettingActivity && device.top() != left, 5000));
        for (int i = 0; i < boxes.length; i++) {
            assertEquals(boxes[i], !was[i], ((CheckBox) device.find(boxes[i])).isChecked());
            // and switched back, the first choice is kept again
            assertTrue(device.tap(boxes[i]));
            assertEquals(boxes[i], was[i], PrefUtil.getBoolean(keys[i], !was[i]));
        }
    }

    @Test
    public void startOnShelfToggleChoosesTheTabTheNextStartOpens() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        VenusActivity first = (VenusActivity) device.top();
        assertEquals(R.id.tab_shelf, first.currentTabId);
        openSettingsAgain();
        assertTrue(device.tap("setting_bookshelf_start_box"));
        assertEquals(1, PrefUtil.getInt(SPKey.BOOKSHELF_START, 0));

        // Left (back from settings, then back on the main screen and 退出) and started again, the
        // app opens on the original tab instead of the shelf.
        for (int i = 0; i < 4 && device.find("plugin_centric_dialog_ok") == null; i++) {
            device.back();
            device.settle(300);
        }
        assertTrue(device.tap("plugin_centric_dialog_ok"));
        assertTrue(device.settleUntil(first::isFinishing, 3000));
        device.icon();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity && device.top() != first, 20000));
        assertEquals(R.id.tab_choice, ((VenusActivity) device.top()).currentTabId);
    }

    @Test
    public void nightPushTurnedOnTurnsPushBackOn() {
        SettingActivity settings = openSettings();
        CheckBox push = (CheckBox) settings.findViewById(R.id.setting_push_show_box);
        assertTrue(device.tap("setting_push_show_box"));
        assertFalse(PrefUtil.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, true));
        assertFalse(com.tencent.android.tpush.XGPushManager.deliverTextMessage("{}"));
        // night push off leaves push as it is; on again, it brings push (and its registration) back
        assertTrue(device.tap("setting_push_night_box"));
        assertFalse(PrefUtil.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH_AT_NIGHT, true));
        assertFalse(push.isChecked());
        assertTrue(device.tap("setting_push_night_box"));
        assertTrue(PrefUtil.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH_AT_NIGHT, false));
        assertTrue(push.isChecked());
        assertTrue(PrefUtil.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, false));
        assertTrue(com.tencent.android.tpush.XGPushManager.deliverTextMessage("{}"));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() {
        openSettings();
        File cached = new File(StorageUtil.getStoragePath() + "cache" + File.separator + "page.cache");
        FileUtils.writeString("x", cached.getPath());
        // an imported book's page goes, its cover stays
        String book = BookFileUtils.getBookCacheDir("/sdcard/a.epub");
        File page = new File(book + "Text" + File.separator + "ch1.html");
        File cover = new File(book + "cover.cover");
        FileUtils.writeString("x", page.getPath());
        FileUtils.writeString("x", cover.getPath());
        int toasts = ShadowToast.shownToastCount();
        assertTrue(device.tap("setting_del_cache_layout"));
        // the toast comes once every cache is cleared
        assertTrue(device.settleUntil(() -> ShadowToast.shownToastCount() > toasts, 10000));
        assertFalse(cached.exists());
        assertFalse(page.exists());
        assertTrue(cover.exists());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo);
        assertEquals("缓存已清除", toast.getText().toString());
    }

    @Test
    public void speakPluginDownloadsInstallsAndUninstalls() {
        PluginCentricActivity centre = openPluginCentre();
        assertEquals("免费下载", buttonText(centre, R.id.plugin_centric_speak_btn));
        // the button draws its word inside itself
        View button = centre.findViewById(R.id.plugin_centric_speak_btn);
        float wordAt = Device.wordX(button);
        assertTrue(wordAt > 0 && wordAt < button.getWidth());

        assertTrue(device.tap("plugin_centric_speak_top_btn"));
        assertTrue(waitButton(centre, R.id.plugin_centric_speak_btn, "已安装"));
        File plugin = new File(StorageUtil.getSpeakPluginPath());
        assertTrue(plugin.length() > 0);
        centre = reopenPluginCentre(centre);
        assertEquals("已安装", buttonText(centre, R.id.plugin_centric_speak_btn));

        // Long press: the pop offers to uninstall; that removes the plugin file.
        device.find("plugin_centric_speak_layout").performLongClick();
        device.settle(200);
        assertEquals("卸载插件", ((TextView) device.find("uninstall_plugin_btn")).getText().toString());
        assertTrue(device.tap("uninstall_plugin_btn"));
        assertTrue(waitButton(centre, R.id.plugin_centric_speak_btn, "免费下载"));
        assertFalse(plugin.exists());
    }

    /**
     * A CDN for the HTTP requests from here on: it sends half of a small zip, then the rest when
     * letGo opens.
     */
    private HttpServer holdingCdn(CountDownLatch letGo) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream entries = new ZipOutputStream(zip);
        entries.putNextEntry(new ZipEntry("libmsc.so"));
        entries.write(1);
        entries.close();
        byte[] body = zip.toByteArray();
        HttpServer cdn = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cdn.createContext("/", exchange -> {
            try {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body, 0, body.length / 2);
                exchange.getResponseBody().flush();
                letGo.await(20, TimeUnit.SECONDS);
                exchange.getResponseBody().write(body, body.length / 2, body.length - body.length / 2);
            } catch (Exception e) {
                // the app hung up
            } finally {
                exchange.close();
            }
        });
        cdn.start();
        System.setProperty("http.proxyPort", "" + cdn.getAddress().getPort());
        // connections kept to the backend, once its requests end, would still be used for its hosts
        OkHttpClient client = ReflectionHelpers.getField(app.getDownloadManager(), "client");
        device.settleUntil(() -> client.dispatcher().runningCallsCount() == 0, 5000);
        client.connectionPool().evictAll();
        return cdn;
    }

    @Test
    public void speakPluginDownloadCancelledFromThePopStops() throws Exception {
        PluginCentricActivity centre = openPluginCentre();
        CountDownLatch letGo = new CountDownLatch(1);
        HttpServer cdn = holdingCdn(letGo);
        assertTrue(device.tap("plugin_centric_speak_top_btn"));
        assertTrue(waitButton(centre, R.id.plugin_centric_speak_btn, "暂停"));
        // left and opened again, the screen shows the download still running
        centre = reopenPluginCentre(centre);
        assertEquals("暂停", buttonText(centre, R.id.plugin_centric_speak_btn));

        device.find("plugin_centric_speak_layout").performLongClick();
        device.settle(200);
        assertEquals("取消下载", ((TextView) device.find("uninstall_plugin_btn")).getText().toString());
        assertTrue(device.tap("uninstall_plugin_btn"));
        assertTrue(waitButton(centre, R.id.plugin_centric_speak_btn, "免费下载"));
        letGo.countDown();
        device.settle(1500);
        cdn.stop(0);
        assertEquals("免费下载", buttonText(centre, R.id.plugin_centric_speak_btn));
        assertFalse(new File(StorageUtil.getSpeakPluginPath()).exists());
    }

    @Test
    public void speakPluginDownloadPausedByTheSwitchToMobileDataCanBeContinued() throws Exception {
        PluginCentricActivity centre = openPluginCentre();
        device.network("wifi");
        device.settle(500);
        CountDownLatch letGo = new CountDownLatch(1);
        HttpServer cdn = holdingCdn(letGo);
        assertTrue(device.tap("plugin_centric_speak_top_btn"));
        assertTrue(waitButton(centre, R.id.plugin_centric_speak_btn, "暂停"));
        device.network("mobile");
        assertTrue(waitButton(centre, R.id.plugin_centric_speak_btn, "继续"));
        letGo.countDown();
        cdn.stop(0);
        // the part fetched is kept: opened again, the screen still offers to continue
        centre = reopenPluginCentre(centre);
        assertEquals("继续", buttonText(centre, R.id.plugin_centric_speak_btn));
    }

    @Test
    public void wpsDownloadIsOfferedForInstalling() {
        PluginCentricActivity centre = openPluginCentre();
        assertTrue(device.tap("plugin_centric_wps_top_btn"));
        assertTrue(waitButton(centre, R.id.plugin_centric_wps_btn, "安装"));
        assertTrue(device.settleUntil(() -> startedOutside("act=android.intent.action.VIEW dat=content:"), 3000));
        centre = reopenPluginCentre(centre);
        assertEquals("安装", buttonText(centre, R.id.plugin_centric_wps_btn));
        // tapped again, the downloaded package is handed to the installer through the file provider
        log.reset();
        assertTrue(device.tap("plugin_centric_wps_top_btn"));
        assertTrue(device.settleUntil(() -> startedOutside("act=android.intent.action.VIEW dat=content:"), 3000));

        // installed, it shows so, also after another app is removed from the phone
        device.install("cn.wps.moffice_eng", true);
        assertTrue(waitButton(centre, R.id.plugin_centric_wps_btn, "已安装"));
        device.install("com.example.game", false);
        device.settle(500);
        assertEquals("已安装", buttonText(centre, R.id.plugin_centric_wps_btn));
        // removed from the phone, the package still downloaded is offered for installing again
        device.install("cn.wps.moffice_eng", false);
        assertTrue(waitButton(centre, R.id.plugin_centric_wps_btn, "安装"));
    }

    @Test
    public void wpsAcceptedForAnOfficeBookOpensThePluginCentreAlreadyDownloadingIt() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        // the office book's "download WPS?" dialog answered yes, as its button posts it
        app.getEventBus().post(new DownloadWpsPluginEvent(VenusActivity.class));
        assertTrue(device.settleUntil(() -> device.top() instanceof PluginCentricActivity, 5000));
        PluginCentricActivity centre = (PluginCentricActivity) device.top();
        // no tap on its row: the download runs and the package is offered for installing
        assertTrue(waitButton(centre, R.id.plugin_centric_wps_btn, "安装"));
        assertTrue(device.settleUntil(() -> startedOutside("act=android.intent.action.VIEW dat=content:"), 3000));
    }

    @Test
    public void installedWpsIsUninstalledThroughThePhoneFromItsRow() {
        PluginCentricActivity centre = openPluginCentre();
        // nothing downloaded or installed: a long press offers nothing
        device.find("plugin_centric_wps_layout").performLongClick();
        device.settle(200);
        assertTrue(device.find("uninstall_plugin_btn") == null);

        device.install("cn.wps.moffice_eng", true);
        assertTrue(waitButton(centre, R.id.plugin_centric_wps_btn, "已安装"));
        device.find("plugin_centric_wps_layout").performLongClick();
        device.settle(200);
        assertEquals("卸载插件", ((TextView) device.find("uninstall_plugin_btn")).getText().toString());
        log.reset();
        assertTrue(device.tap("uninstall_plugin_btn"));
        // the phone's own uninstaller is asked to remove WPS
        Intent asked = shadowOf(app).peekNextStartedActivity();
        assertEquals("package:cn.wps.moffice_eng", asked == null ? null : asked.getDataString());
        assertTrue(device.settleUntil(() -> startedOutside("act=android.intent.action.DELETE"), 3000));
    }

    @Test
    public void wpsDownloadCancelledFromItsRowStartsOver() throws Exception {
        PluginCentricActivity centre = openPluginCentre();
        CountDownLatch letGo = new CountDownLatch(1);
        HttpServer cdn = holdingCdn(letGo);
        assertTrue(device.tap("plugin_centric_wps_top_btn"));
        assertTrue(waitButton(centre, R.id.plugin_centric_wps_btn, "暂停"));
        device.find("plugin_centric_wps_layout").performLongClick();
        device.settle(200);
        assertEquals("取消下载", ((TextView) device.find("uninstall_plugin_btn")).getText().toString());
        log.reset();
        assertTrue(device.tap("uninstall_plugin_btn"));
        assertTrue(waitButton(centre, R.id.plugin_centric_wps_btn, "免费下载"));
        letGo.countDown();
        device.settle(1500);
        cdn.stop(0);
        // nothing is offered for installing, and a new screen offers the download from the start
        assertEquals("免费下载", buttonText(centre, R.id.plugin_centric_wps_btn));
        assertFalse(startedOutside("act=android.intent.action.VIEW"));
        centre = reopenPluginCentre(centre);
        assertEquals("免费下载", buttonText(centre, R.id.plugin_centric_wps_btn));
    }

    @Test
    public void failedPluginDownloadCanBeContinued() {
        PluginCentricActivity centre = openPluginCentre();
        BackendServer.stop();
        assertTrue(device.tap("plugin_centric_speak_top_btn"));
        assertTrue(waitButton(centre, R.id.plugin_centric_speak_btn, "继续"));
        assertFalse(new File(StorageUtil.getSpeakPluginPath()).exists());
        // and the office plugin's
        assertTrue(device.tap("plugin_centric_wps_top_btn"));
        assertTrue(waitButton(centre, R.id.plugin_centric_wps_btn, "继续"));
    }

    @Test
    public void fontRowListsTheServerFonts() {
        openPluginCentre();
        device.settle(2000);
        assertTrue(device.tap("plugin_centric_font_layout"));
        device.settle(500);
        ListView list = (ListView) device.find("font_list");
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof FontInfo) {
                names.add(((FontInfo) item).name);
            }
        }
        assertTrue(names.toString(), names.contains("安卓时钟体"));
    }

    @Test
    public void logoutFromSettingsLeavesAGuestOnTheMainScreen() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        String guest = PrefUtil.getString(SPKey.USER_ID, null);
        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, true);
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        View login = device.top().findViewById(R.id.menu_login);
        SettingActivity settings = openSettingsAgain();
        assertEquals(View.GONE, login.getVisibility());
        // cancelled, the user stays logged in
        assertTrue(device.tap("user_logout_layout"));
        device.settle(300);
        assertTrue(device.tap("cancel_btn"));
        assertTrue(device.settleUntil(() -> device.find("ensure_btn") == null, 3000));
        assertTrue(PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false));
        assertTrue(device.tap("user_logout_layout"));
        device.settle(300);
        assertTrue(device.tap("ensure_btn"));
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 10000));
        assertFalse(PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, true));
        // the server gives this phone its guest account back
        assertEquals(guest, PrefUtil.getString(SPKey.USER_ID, null));
        assertTrue(settings.isDestroyed());
        // the side menu, still open, offers the login again
        assertEquals(View.VISIBLE, login.getVisibility());
    }

    @Test
    public void theMenuLoginOpensTheLoginAndItsDotGoesForGood() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        View hint = device.top().findViewById(R.id.menu_login_hint);
        assertTrue(device.tap("venus_menu_btn"));
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(device.tap("menu_login"));
        assertTrue(device.settleUntil(() -> device.top() instanceof LoginActivityUI, 5000));
        assertEquals(View.GONE, hint.getVisibility());
        assertFalse(PrefUtil.getBoolean(SPKey.HD_LOGIN, true));
    }

    /** Settings, the about page, its update check: the update notice. */
    private Activity openUpdate() throws Exception {
        openSettings();
        assertTrue(device.tap("setting_about_layout"));
        assertTrue(device.settleUntil(() -> device.top() instanceof CustomWebviewActivity, 5000));
        jsCall((CustomWebviewActivity) device.top(),
                "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"check_software_update\",\"data\":{}}}");
        assertTrue(device.settleUntil(() -> device.top() instanceof UpdateAppActivity, 10000));
        return device.top();
    }

    @Test
    public void aboutPageUpdateCheckShowsTheNewBuildAndDownloadsIt() throws Exception {
        Activity update = openUpdate();
        assertEquals("发现新版本 5.9.20.11", ((TextView) update.findViewById(R.id.update_title_text)).getText().toString());
        // the back key does not close the notice
        device.back();
        device.settle(500);
        assertFalse(update.isFinishing());
        assertTrue(device.top() == update);

        assertTrue(device.tap("update_app"));
        File apk = new File(StorageUtil.getApkDir() + "BeldeRix_592011.apk");
        assertTrue(device.settleUntil(() -> startedOutside("typ=application/vnd.android.package-archive"), 15000));
        assertTrue(apk.length() > 0);
        // Asked again, the apk already fetched is offered at once, as the first was: through the
        // file provider, since from Android 7 on a file URI may not leave the app.
        jsCall((CustomWebviewActivity) device.top(),
                "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"check_software_update\",\"data\":{}}}");
        assertTrue(device.settleUntil(() -> device.top() instanceof UpdateAppActivity && device.top() != update, 10000));
        assertTrue(device.tap("update_app"));
        assertTrue(device.settleUntil(() -> log.toString().split("typ=application/vnd.android.package-archive", -1).length == 3, 5000));
        assertFalse(startedOutside("dat=file:"));

        // Once that build is installed, the about page's check offers no update.
        android.content.pm.PackageInfo installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        installed.versionCode = 592011;
        shadowOf(app.getPackageManager()).installPackage(installed);
        assertTrue(device.top() instanceof CustomWebviewActivity);
        int toasts = ShadowToast.shownToastCount();
        jsCall((CustomWebviewActivity) device.top(),
                "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"check_software_update\",\"data\":{}}}");
        assertTrue(device.settleUntil(() -> ShadowToast.shownToastCount() > toasts, 10000));
        assertEquals("当前已是最新版本", ReaderTestBook.toastText());
        assertTrue(device.top() instanceof CustomWebviewActivity);
    }

    @Test
    public void updateNoticeClosedByItsCrossLeavesTheAboutPage() throws Exception {
        Activity update = openUpdate();
        // not mandatory: the cross shows, the "exit" text does not
        assertEquals(View.VISIBLE, update.findViewById(R.id.update_title_close).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.update_back).getVisibility());
        assertTrue(device.tap("update_title_close"));
        assertTrue(device.settleUntil(() -> device.top() instanceof CustomWebviewActivity, 5000));
        assertTrue(update.isFinishing() || update.isDestroyed());
        assertFalse(startedOutside("typ=application/vnd.android.package-archive"));
    }

    @Test
    public void updateDownloadCancelledFromItsDialogLeavesNoNotification() throws Exception {
        // as the server says of a mandatory update: the screen stays open under the download's dialog
        // (any other closes at the tap, and the dialog shows only if progress comes before it is gone)
        ((UpdateAppActivity) openUpdate()).mandatory = true;
        CountDownLatch letGo = new CountDownLatch(1);
        HttpServer cdn = holdingCdn(letGo);
        assertTrue(device.tap("update_app"));
        assertTrue(device.settleUntil(() -> notices("新版下载中") == 1, 10000));

        // the dialog shows with the first progress that reaches the screen, which can come after the notice
        assertTrue(device.settleUntil(() -> device.tap("downLoad_apk_close"), 10000));
        device.settle(1000);
        letGo.countDown();
        cdn.stop(0);
        assertEquals(0, notices("新版下载中"));
    }

    @Test
    public void pageDownloadBrokenOffLeavesNoProgressNotification() throws Exception {
        // the connection then drops half way
        HttpServer cdn = pageDownload(new CountDownLatch(1));
        assertTrue(device.settleUntil(() -> notices("game 下载中 ") == 1, 10000));
        cdn.stop(0);
        assertTrue(device.settleUntil(() -> !app.getDownloadManager().isDownloading("DownLoadFile"), 10000));
        device.settleUntil(() -> notices("game 下载中 ") == 0, 5000);
        assertEquals(0, notices("game 下载中 "));
    }

    @Test
    public void pageDownloadDoneOpensTheInstallerThroughTheFileProvider() throws Exception {
        HttpServer cdn = pageDownload(new CountDownLatch(0));
        // from Android 7 on a file URI may not leave the app: the installer reads the provider's
        assertTrue(device.settleUntil(() -> startedOutside("typ=application/vnd.android.package-archive"), 10000));
        assertTrue(startedOutside("dat=content:"));
        assertFalse(startedOutside("dat=file:"));
        cdn.stop(0);
    }

    @Test
    public void pageDownloadWithoutANameTakesTheLinksLastPart() throws Exception {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        HttpServer cdn = holdingCdn(new CountDownLatch(0));
        app.getEventBus().post(new JsDownloadEvent("http://s.main-site.example/files/game", ""));
        assertTrue(device.settleUntil(() -> startedOutside("typ=application/vnd.android.package-archive"), 10000));
        assertTrue(new File(StorageUtil.getApkDir() + "game.apk").exists());
        cdn.stop(0);
    }

    /** A signed-in user's app, given what a page's download_file hands on; the file's server. */
    private HttpServer pageDownload(CountDownLatch letGo) throws Exception {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        HttpServer cdn = holdingCdn(letGo);
        app.getEventBus().post(new JsDownloadEvent("http://s.main-site.example/files/game.apk", "game"));
        return cdn;
    }

    /** The notifications shown under title. */
    private int notices(String title) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int count = 0;
        for (Notification notice : shadowOf(manager).getAllNotifications()) {
            count += title.equals(String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TITLE))) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void startShowsServerNoticeOnceOpeningItsPageAndPinsTheShortcut() throws Exception {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(device.settleUntil(() -> shadowOf(manager).size() == 1, 5000));
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("系统维护通知", shadowOf(notice).getContentTitle().toString());
        assertTrue(FileUtils.readFile(StorageUtil.getStoragePath() + "notice" + File.separator + "shown").contains("n20261201"));
        // Its tap opens its page over the main screen the user was on, which back shows again.
        Activity main = device.top();
        notice.contentIntent.send();
        assertTrue(device.settleUntil(() -> device.top() instanceof CustomWebviewActivity, 5000));
        device.back();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 5000));
        assertTrue(device.top() == main);

        ShortcutManager shortcuts = (ShortcutManager) app.getSystemService(Context.SHORTCUT_SERVICE);
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertTrue(PrefUtil.getBoolean(SPKey.SHOW_SHORTCUT, false));
    }

    private void jsCall(CustomWebviewActivity page, String json) throws Exception {
        IydWebView webView = webViewIn(page.getWindow().getDecorView());
        // What a page does: window.iydbridge.getjscall(json).
        Object bridge = shadowOf(webView).getJavascriptInterface("iydbridge");
        Method call = bridge.getClass().getDeclaredMethod("getjscall", String.class);
        call.setAccessible(true);
        call.invoke(bridge, json);
    }

    private static IydWebView webViewIn(View view) {
        if (view instanceof IydWebView) {
            return (IydWebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                IydWebView found = webViewIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
