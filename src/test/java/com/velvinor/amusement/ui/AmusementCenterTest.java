package com.velvinor.amusement.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velvinor.amusement.R;
import com.velvinor.amusement.promotion.AmusementDownloadManager;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydcore.webview.IydWebView;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.FileNameUtils;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;
import com.velvinor.stubserver.BackendServer;

import device.Device;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The app centre on the app and the stand-in backend: opened from a page's link, its tabs and
 * apps, an app downloaded (file and record), listed and deleted by the download manager, the reward claim
 * behind the login, the detail's download, and the offer wall of a page.
 */
@RunWith(RobolectricTestRunner.class)
public class AmusementCenterTest {

    private Device device;
    private IydVenusApp app;

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
        device = new Device(new PrintStream(new ByteArrayOutputStream()));
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The manager is a per-process singleton.
        ReflectionHelpers.setStaticField(AmusementDownloadManager.class, "instance", null);
        // So are the centre's file sizes and installed apps, emptied only when a centre is destroyed.
        AmusementCenterActivity.cachedFileSizes.clear();
        AmusementCenterActivity.installedVersions.clear();
        Device.stopBackend();
    }

    /** A page of the app in its web view (under Robolectric a page loads nothing). */
    private IydWebView openPage() {
        Intent intent = new Intent(app, CustomWebviewActivity.class);
        intent.putExtra("url", "http://s.main-site.example/mobile/reader/bs/task");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
        assertTrue(device.settleUntil(() -> device.top() instanceof CustomWebviewActivity, 5000));
        device.settle(300);
        return webViewIn(device.top().getWindow().getDecorView());
    }

    private static IydWebView webViewIn(View view) {
        if (view instanceof IydWebView) {
            return (IydWebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            IydWebView found = webViewIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What a page does: window.iydbridge.getjscall(json). */
    private void jsCall(IydWebView web, String json) {
        Object bridge = shadowOf(web).getJavascriptInterface("iydbridge");
        ReflectionHelpers.callInstanceMethod(bridge.getClass(), bridge, "getjscall", ClassParameter.from(String.class, json));
        device.settle(100);
    }

    /** A page's "entry_amuse" link, on wifi. */
    private AmusementCenterActivity openCentre() {
        device.network("wifi");
        jsCall(openPage(), "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"entry_amuse\",\"tab_count\":\"3\"}}");
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementCenterActivity && device.find("阅读伴侣") != null, 10000));
        return (AmusementCenterActivity) device.top();
    }

    /** The action button's word in the row of the app named name. */
    private View rowButton(String name) {
        View view = device.find(name);
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.item_app_download);
    }

    private String buttonText(String name) {
        return ((TextView) rowButton(name).findViewById(R.id.item_app_download_tv)).getText().toString();
    }

    private String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo)).getText().toString();
    }

    private File apk(String pkg) {
        return new File(StorageUtil.getStoragePath() + "app/" + pkg + ".apk");
    }

    @Test
    public void centreShowsTheServersTabsAndApps() {
        openCentre();
        assertNotNull(device.find("精选"));
        assertNotNull(device.find("应用"));
        assertEquals("下载", buttonText("阅读伴侣"));
        assertTrue(device.tap("游戏"));
        assertTrue(device.settleUntil(() -> device.find("开心消消乐") != null, 3000));
        assertNotNull(device.find("欢乐棋牌"));
        // the home button leaves the centre
        AmusementCenterActivity centre = (AmusementCenterActivity) device.top();
        assertTrue(device.tap("iyd_home_btn"));
        assertTrue(centre.isFinishing());
    }

    @Test
    public void downloadSavesApkAndRecordAndTheManagerListsIt() throws Exception {
        openCentre();
        // a reward app installed from outside meanwhile: the centre keeps only its state
        device.install("com.example.ledger", true);
        device.settle(300);
        assertTrue(device.tap("游戏"));
        assertTrue(device.settleUntil(() -> device.find("开心消消乐") != null, 3000));
        rowButton("开心消消乐").performClick();
        assertTrue(device.settleUntil(() -> apk("com.example.match3").exists() && "安装".equals(buttonText("开心消消乐")), 10000));
        ZipFile zip = new ZipFile(apk("com.example.match3"));
        assertNotNull(zip.getEntry("AndroidManifest.xml"));
        zip.close();
        assertTrue(FileUtils.readFile(StorageUtil.getStoragePath() + "amusement/apps.json").contains("com.example.match3"));
        // opened again, the centre shows it downloaded, ready to install
        AmusementCenterActivity first = (AmusementCenterActivity) device.top();
        assertTrue(device.tap("iyd_custom_back_image_btn"));
        assertTrue(device.settleUntil(first::isDestroyed, 5000));
        openCentre();
        assertTrue(device.tap("游戏"));
        assertTrue(device.settleUntil(() -> device.find("开心消消乐") != null && "安装".equals(buttonText("开心消消乐")), 5000));
        // installed, it opens; removed again, its apk is still here to install
        device.install("com.example.match3", true);
        assertTrue(device.settleUntil(() -> "打开".equals(buttonText("开心消消乐")), 3000));
        device.install("com.example.match3", false);
        assertTrue(device.settleUntil(() -> "安装".equals(buttonText("开心消消乐")), 3000));

        // The head's download button opens the download manager, which lists it to install.
        assertTrue(device.tap("search_btn"));
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementDownloadActivity && device.find("开心消消乐") != null, 5000));
        assertNotNull(device.find("安装"));
        // its size as the centre shows it
        assertEquals("0.1M ", ((TextView) device.top().findViewById(R.id.item_download_app_info)).getText().toString());

        // A long press selects it; the delete bar, confirmed, removes the apk and the record.
        ListView done = (ListView) device.top().findViewById(R.id.amuse_download_complete_listview);
        done.getOnItemLongClickListener().onItemLongClick(done, done.getChildAt(0), 0, 0);
        // back first only hides the bar; the delete prompt's cancel keeps the file
        device.back();
        assertEquals(View.GONE, device.top().findViewById(R.id.amusement_app_delete).getVisibility());
        done.getOnItemLongClickListener().onItemLongClick(done, done.getChildAt(0), 0, 0);
        assertTrue(device.tap("amusement_app_bottom_delete"));
        device.settle(200);
        assertTrue(device.tap("pop_confirm_cancel_btn"));
        device.settle(200);
        assertNull(device.find("pop_confirm_cancel_btn"));
        assertTrue(apk("com.example.match3").exists());
        assertTrue(device.tap("amusement_app_bottom_delete"));
        device.settle(200);
        assertTrue(device.tap("pop_confirm_ensure_btn"));
        assertTrue(device.settleUntil(() -> !apk("com.example.match3").exists() && device.find("暂无下载任务") != null, 5000));
        assertFalse(FileUtils.readFile(StorageUtil.getStoragePath() + "amusement/apps.json").contains("com.example.match3"));
    }

    @Test
    public void rewardClaimWaitsForTheLogin() {
        openCentre();
        // 阅读伴侣 rewards its download: once the apk is here the button claims.
        rowButton("阅读伴侣").performClick();
        assertTrue(device.settleUntil(() -> "领礼券".equals(buttonText("阅读伴侣")), 10000));

        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, false);
        rowButton("阅读伴侣").performClick();
        assertTrue(device.settleUntil(() -> !(device.top() instanceof AmusementCenterActivity), 5000));
        assertTrue(device.top().getClass().getSimpleName().startsWith("Login"));
        device.top().finish();
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementCenterActivity, 3000));
        assertEquals("领礼券", buttonText("阅读伴侣"));

        // Logged in (the seed user), the claim goes through once; the app is not installed yet.
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, true);
        rowButton("阅读伴侣").performClick();
        assertTrue(device.settleUntil(() -> "安装".equals(buttonText("阅读伴侣")), 5000));
        assertEquals("领取成功！", lastToast());
        // the download manager still lists it
        assertTrue(device.tap("search_btn"));
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementDownloadActivity && device.find("阅读伴侣") != null, 5000));
    }

    @Test
    public void onMobileDataTheListAndTheDetailDownloadOnlyOnceConfirmed() {
        openCentre();
        device.network("mobile");
        device.settle(300);
        assertTrue(device.tap("游戏"));
        assertTrue(device.settleUntil(() -> device.find("开心消消乐") != null, 3000));
        for (String answer : new String[]{"pop_confirm_cancel_btn", "pop_confirm_ensure_btn"}) {
            rowButton("开心消消乐").performClick();
            device.settle(200);
            assertTrue(device.tap(answer));
            device.settle(200);
            assertNull(device.find("pop_confirm_ensure_btn"));
            assertFalse(answer.endsWith("cancel_btn") && (apk("com.example.match3").exists() || !"下载".equals(buttonText("开心消消乐"))));
        }
        assertTrue(device.settleUntil(() -> apk("com.example.match3").exists() && "安装".equals(buttonText("开心消消乐")), 10000));

        assertTrue(device.tap("天气通"));
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementDetailActivity, 3000));
        for (String answer : new String[]{"pop_confirm_cancel_btn", "pop_confirm_ensure_btn"}) {
            assertTrue(device.tap("amuse_detail_content_bottom"));
            device.settle(200);
            assertTrue(device.tap(answer));
            device.settle(200);
            assertNull(device.find("pop_confirm_ensure_btn"));
            assertFalse(answer.endsWith("cancel_btn") && apk("com.example.weather").exists());
        }
        assertTrue(device.settleUntil(() -> apk("com.example.weather").exists() && device.find("安装") != null, 10000));
    }

    @Test
    public void aDownloadedRewardIsClaimedInTheManagerAndTheReopenedCentreOffersItsInstall() {
        openCentre();
        rowButton("阅读伴侣").performClick();
        assertTrue(device.settleUntil(() -> "领礼券".equals(buttonText("阅读伴侣")), 10000));
        // the download manager lists it done, its claim still to be made
        assertTrue(device.tap("search_btn"));
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementDownloadActivity && device.find("阅读伴侣") != null, 5000));
        Activity manager = device.top();
        // its claim asks for the login first
        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, false);
        assertTrue(device.tap("领礼券"));
        assertTrue(device.settleUntil(() -> device.top().getClass().getSimpleName().startsWith("Login"), 5000));
        device.top().finish();
        assertTrue(device.settleUntil(() -> device.top() == manager, 3000));

        // logged in (the seed user), the claim goes through
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, true);
        assertTrue(device.tap("领礼券"));
        assertTrue(device.settleUntil(() -> ShadowToast.getLatestToast() != null && "领取成功！".equals(lastToast()), 5000));

        // The centre closed and opened again: its apk is to install.
        device.back();
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementCenterActivity, 3000));
        AmusementCenterActivity first = (AmusementCenterActivity) device.top();
        assertTrue(device.tap("iyd_custom_back_image_btn"));
        assertTrue(device.settleUntil(first::isDestroyed, 5000));
        openCentre();
        assertTrue(device.settleUntil(() -> "安装".equals(buttonText("阅读伴侣")), 5000));
    }

    @Test
    public void anApkDeletedInTheManagerIsOfferedForDownloadAgainInTheDetail() {
        openCentre();
        assertTrue(device.tap("游戏"));
        assertTrue(device.settleUntil(() -> device.find("开心消消乐") != null, 3000));
        assertTrue(device.tap("开心消消乐"));
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementDetailActivity, 3000));
        Activity detail = device.top();
        assertTrue(device.tap("amuse_detail_content_bottom"));
        assertTrue(device.settleUntil(() -> apk("com.example.match3").exists() && device.find("安装") != null, 10000));

        // deleted in the download manager opened from the detail's head
        assertTrue(device.tap("search_btn"));
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementDownloadActivity && device.find("开心消消乐") != null, 5000));
        ListView done = (ListView) device.top().findViewById(R.id.amuse_download_complete_listview);
        done.getOnItemLongClickListener().onItemLongClick(done, done.getChildAt(0), 0, 0);
        assertTrue(device.tap("amusement_app_bottom_delete"));
        device.settle(200);
        assertTrue(device.tap("pop_confirm_ensure_btn"));
        assertTrue(device.settleUntil(() -> !apk("com.example.match3").exists(), 5000));

        // back in the detail, the app is to be downloaded anew
        device.back();
        assertTrue(device.settleUntil(() -> device.top() == detail && device.find("下载") != null && device.find("安装") == null, 5000));
    }

    /** The centre's chess game: its download breaks off (the server is gone) and the manager keeps it paused. */
    private void pausedChessDownload() throws Exception {
        openCentre();
        assertTrue(device.tap("游戏"));
        assertTrue(device.settleUntil(() -> device.find("欢乐棋牌") != null, 3000));
        // the download breaks off (the server is gone): the manager keeps it paused
        int port = Integer.parseInt(System.getProperty("http.proxyPort"));
        BackendServer.stop();
        rowButton("欢乐棋牌").performClick();
        assertTrue(device.settleUntil(() -> "继续".equals(buttonText("欢乐棋牌")), 5000));
        BackendServer.start(port);
    }

    @Test
    public void aPausedDownloadResumedOnMobileDataStaysPausedWhenTheWarningIsCancelled() throws Exception {
        pausedChessDownload();
        device.network("mobile");
        assertTrue(device.tap("search_btn"));
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementDownloadActivity && device.find("继续") != null, 5000));
        assertTrue(device.tap("继续"));
        assertTrue(device.settleUntil(() -> device.find("pop_confirm_cancel_btn") != null, 3000));
        assertTrue(device.tap("pop_confirm_cancel_btn"));
        assertTrue(device.settleUntil(() -> device.find("pop_confirm_cancel_btn") == null, 3000));
        device.settle(500);
        assertNotNull(device.find("继续"));
        assertFalse(apk("com.example.chess").exists());

        // confirmed, it comes and is listed to install; the back button leaves the manager
        assertTrue(device.tap("继续"));
        assertTrue(device.settleUntil(() -> device.find("pop_confirm_ensure_btn") != null, 3000));
        assertTrue(device.tap("pop_confirm_ensure_btn"));
        assertTrue(device.settleUntil(() -> apk("com.example.chess").exists() && device.find("安装") != null, 10000));
        Activity manager = device.top();
        assertTrue(device.tap("iyd_custom_back_image_btn"));
        assertTrue(manager.isFinishing());
    }

    @Test
    public void aPausedDownloadResumesInTheManagerOnlyWhenOnTheNetwork() throws Exception {
        pausedChessDownload();
        assertTrue(device.tap("search_btn"));
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementDownloadActivity && device.find("继续") != null, 5000));
        // off the network the tap only says so
        device.network("none");
        device.settle(300);
        assertTrue(device.tap("继续"));
        device.settle(500);
        assertEquals(app.getString(R.string.str_net_tip), lastToast());
        assertNotNull(device.find("继续"));
        // on wifi it resumes at once, and the apk comes to install
        device.network("wifi");
        device.settle(300);
        assertTrue(device.tap("继续"));
        assertTrue(device.settleUntil(() -> apk("com.example.chess").exists() && device.find("安装") != null, 10000));
    }

    @Test
    public void aPausedDownloadDeletedInTheManagerIsOfferedForDownloadAgain() throws Exception {
        pausedChessDownload();
        // the part a download broken off midway leaves behind
        File partial = new File(apk("com.example.chess").getPath() + ".iydCache");
        FileUtils.writeString("part", partial.getPath());
        assertTrue(device.tap("search_btn"));
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementDownloadActivity && device.find("继续") != null, 5000));

        // A long press on the paused row, the delete bar confirmed: its part file and row go.
        ListView doing = (ListView) device.top().findViewById(R.id.amuse_download_doing_listView);
        doing.getOnItemLongClickListener().onItemLongClick(doing, doing.getChildAt(0), 0, 0);
        assertTrue(device.tap("amusement_app_bottom_delete"));
        device.settle(200);
        assertTrue(device.tap("pop_confirm_ensure_btn"));
        assertTrue(device.settleUntil(() -> !partial.exists() && device.find("暂无下载任务") != null && device.find("继续") == null, 5000));
        assertFalse(apk("com.example.chess").exists());

        // Back in the centre, the app is to be downloaded anew.
        device.back();
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementCenterActivity && "下载".equals(buttonText("欢乐棋牌")), 5000));
    }

    @Test
    public void detailDownloadsTheApp() {
        openCentre();
        assertTrue(device.tap("天气通"));
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementDetailActivity, 3000));
        assertNotNull(device.find("精确到小时的天气预报和空气质量。"));
        assertNotNull(device.find("安装领10阅饼"));
        // a picture opens the gallery at it; its number follows a swipe
        AmusementDetailActivity detail = (AmusementDetailActivity) device.top();
        ((ViewGroup) detail.findViewById(R.id.amuse_detail_images)).getChildAt(2).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.amuse_detail_gallery).getVisibility());
        assertEquals("3/3", ((TextView) detail.findViewById(R.id.amuse_detail_gallery_index)).getText().toString());
        ((android.support.v4.view.ViewPager) detail.findViewById(R.id.amuse_detail_gallery_pager)).setCurrentItem(0);
        assertEquals("1/3", ((TextView) detail.findViewById(R.id.amuse_detail_gallery_index)).getText().toString());
        // back closes the gallery, not the detail
        device.back();
        assertEquals(View.GONE, detail.findViewById(R.id.amuse_detail_gallery).getVisibility());
        assertFalse(detail.isFinishing());
        assertTrue(device.tap("amuse_detail_content_bottom"));
        assertTrue(device.settleUntil(() -> apk("com.example.weather").exists() && device.find("安装") != null, 10000));
        assertFalse(new File(apk("com.example.weather").getPath() + ".iydCache").exists());

        // installed from the installer it offered, the app rewards its install to the logged-in user
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, true);
        device.install("com.example.weather", true);
        assertTrue(device.settleUntil(() -> device.find("领礼券") != null, 3000));
        assertTrue(device.tap("amuse_detail_content_bottom"));
        assertTrue(device.settleUntil(() -> device.find("打开") != null, 5000));
        assertEquals("领取成功！", lastToast());
        // the head's download button opens the download manager; back leaves the detail
        assertTrue(device.tap("search_btn"));
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementDownloadActivity, 5000));
        device.back();
        assertTrue(device.settleUntil(() -> device.top() == detail, 5000));
        assertTrue(device.tap("iyd_custom_back_image_btn"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void offerWallDownloadsThePagesAppAndReportsItsState() {
        IydWebView web = openPage();
        String url = "http://s.main-site.example/amusement/apk/com.example.chess.apk";
        jsCall(web, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"click_jifenqiang_software\",\"data\":{"
                + "\"jsFunc\":\"onDone\",\"jsFailFunc\":\"onFail\",\"dl_token\":\"t1\",\"app_id\":\"4\",\"url\":\"" + url + "\","
                + "\"package_name\":\"com.example.chess\",\"name\":\"欢乐棋牌\"}}}");
        File apk = new File(Environment.getExternalStorageDirectory().getPath() + "/" + FileNameUtils.toFileName(url) + ".apk");
        assertTrue(device.settleUntil(() -> apk.exists() && String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("onDone"), 10000));
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("欢乐棋牌下载完成", String.valueOf(done.extras.getCharSequence(Notification.EXTRA_TITLE)));

        jsCall(web, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"set_jifenqiang_software_status\",\"data\":{"
                + "\"jsFunc\":\"onStatus\",\"software_array\":[{\"app_id\":\"4\",\"url\":\"" + url + "\",\"package_name\":\"com.example.chess\"}]}}}");
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("onStatus") && answer.contains("downloaded"));
    }

    @Test
    public void failedLoadShowsTheErrorViewWhichRetries() throws Exception {
        IydWebView web = openPage();
        int port = Integer.parseInt(System.getProperty("http.proxyPort"));
        BackendServer.stop();
        jsCall(web, "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"entry_amuse\"}}");
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementCenterActivity
                && device.top().findViewById(R.id.amuse_error).getVisibility() == View.VISIBLE, 10000));
        assertEquals(app.getString(R.string.str_share_shudan_loading_failed), lastToast());

        BackendServer.start(port);
        assertTrue(device.tap("amuse_error"));
        assertTrue(device.settleUntil(() -> device.find("阅读伴侣") != null, 10000));
        assertEquals(View.GONE, device.top().findViewById(R.id.amuse_error).getVisibility());
        // the back button leaves the centre
        Activity centre = device.top();
        assertTrue(device.tap("iyd_custom_back_image_btn"));
        assertTrue(centre.isFinishing());
    }

    @Test
    public void aPausedDownloadWhosePartIsGoneIsNoLongerListedInTheManager() throws Exception {
        pausedChessDownload();
        assertFalse(new File(apk("com.example.chess").getPath() + ".iydCache").exists());
        // The centre left and opened again finds no part of the app on the phone.
        device.back();
        assertTrue(device.settleUntil(() -> !(device.top() instanceof AmusementCenterActivity), 5000));
        openCentre();
        assertTrue(device.tap("search_btn"));
        assertTrue(device.settleUntil(() -> device.top() instanceof AmusementDownloadActivity
                && device.find("暂无下载任务") != null, 5000));
        device.settle(500);
        assertNull(device.find("继续"));
        assertNull(device.find("欢乐棋牌"));
    }

    @Test
    public void theCentreKeepsItsAppsWhenThePhoneTurns() {
        openCentre();
        // the centre starts again in landscape, its pages restored before its list comes again
        device.turn();
        device.settle(3000);
        assertTrue(device.settleUntil(() -> device.find("阅读伴侣") != null, 5000));
    }
}
