package com.belderix.iyd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydbookshelf.fragment.BookShelfFragment;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.user.UserRegisterEvent;
import com.belderix.iydcore.event.web.AccountRefreshEvent;
import com.belderix.iydcore.newsearch.NewSearchActivity;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydfileimport.IydFileImportResultActivity;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;
import com.belderix.iyduser.UserInfoActivity;

import de.greenrobot.event.EventBus;
import device.Device;

import ui.IydReaderActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start as a device runs it, on the app's own application and the stand-in backend: splash,
 * permissions, registration, shelf init, main screen; and the splash's way out when the storage
 * permission is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
        device = new Device(new PrintStream(new ByteArrayOutputStream()));
    }

    @After
    public void tearDown() {
        Device.stopBackend();
    }

    /** The main screen from the start, on its book city tab. */
    private void openBookCity() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        assertTrue(device.tap("tab_choice"));
        device.settle(1000);
    }

    @Test
    public void startReachesMainScreenWithBuiltInBooksAndServerUserId() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof IydVenusApp);
        Activity splash = device.launch();
        assertTrue(splash instanceof IydLogoActivity);

        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        device.settle(1000);
        assertTrue(splash.isDestroyed());

        // The registration's user id from the server is saved, in the settings and (by the main
        // screen, a moment later) in the storage's "userId" file.
        assertEquals("20170002", PrefUtil.getString(SPKey.USER_ID, null));
        device.settle(3000);
        assertEquals("20170002", FileUtils.readFile(StorageUtil.getStoragePath() + "userId").trim());
        // The membership is refreshed from the server: the book bags it offers are kept.
        assertTrue(PrefUtil.getString(SPKey.SUBSCRIBE_LIST, "").contains("serviceType"));
        // ... and a new visitor is no member: the member-only features stay locked.
        assertFalse(PrefUtil.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, true));

        // The two built-in books of the assets are on the shelf, their files copied.
        IydVenusApp app = (IydVenusApp) RuntimeEnvironment.getApplication();
        for (String id : new String[]{"900001", "900002"}) {
            Book book = (Book) app.getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq(id));
            assertTrue(book.getDownloaded());
            assertTrue(new File(book.getFilePath()).exists());
        }

        // The main screen shows the shelf tab.
        FragmentActivity main = (FragmentActivity) device.top();
        Fragment shelf = main.getSupportFragmentManager().findFragmentByTag(BookShelfFragment.class.getName());
        assertTrue(shelf != null && shelf.isVisible());
        assertTrue(main.findViewById(R.id.shelf_img).isSelected());
    }

    @Test
    public void aFileOpenedWithTheAppIsReadAndAnArchiveIsUnpackedForImport() throws Exception {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        device.settle(1000);
        File text = new File(StorageUtil.getStoragePath(), "received/letter.txt");
        text.getParentFile().mkdirs();
        FileUtils.writeString("第一章 来信\n见字如面。\n", text.getPath());
        device.view("file://" + text.getPath());
        assertTrue(device.settleUntil(() -> device.top() instanceof IydReaderActivity, 10000));
        IydBaseData shelf = ((IydVenusApp) RuntimeEnvironment.getApplication()).getDataManager().getData(DataType.BOOK);
        assertTrue(device.settleUntil(() -> shelf.queryDataByWhere(BookDao.Properties.FilePath.eq(text.getPath())).size() == 1, 5000));
        // opened again, it is the shelf's same book
        device.view("file://" + text.getPath());
        device.settle(1000);
        assertEquals(1, shelf.queryDataByWhere(BookDao.Properties.FilePath.eq(text.getPath())).size());
        // an epub goes on the shelf under its own title
        File epub = new File(text.getParentFile(), "b01.epub");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(epub))) {
            zip.putNextEntry(new ZipEntry("OEBPS/content.opf"));
            zip.write("<package><metadata><dc:title>山中岁月</dc:title></metadata></package>".getBytes("UTF-8"));
        }
        device.view("file://" + epub.getPath());
        IydBaseData books = ((IydVenusApp) RuntimeEnvironment.getApplication()).getDataManager().getData(DataType.BOOK);
        assertTrue(device.settleUntil(() -> books.querySingleData(BookDao.Properties.CustomName.eq("山中岁月")) != null, 10000));

        File archive = new File(text.getParentFile(), "books.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("letter2.txt"));
            zip.write("第一章 回信\n".getBytes("UTF-8"));
        }
        device.view("file://" + archive.getPath());
        assertTrue(device.settleUntil(() -> device.top() instanceof IydFileImportResultActivity, 10000));
        assertTrue(device.settleUntil(() -> new File(text.getParentFile(), "books/letter2.txt").isFile(), 10000));
    }

    @Test
    public void aFileOpenedWhileTheAppIsClosedOpensAfterTheSplashAndAgainAfterACrash() throws Exception {
        File text = new File(StorageUtil.getStoragePath(), "received/cold.txt");
        text.getParentFile().mkdirs();
        FileUtils.writeString("第一章 冷启\n见字如面。\n", text.getPath());
        device.view("file://" + text.getPath());
        assertTrue(device.settleUntil(() -> device.top() instanceof IydLogoActivity, 5000));
        Activity splash = device.top();
        assertTrue(device.settleUntil(() -> device.top() instanceof IydReaderActivity, 25000));
        IydBaseData shelf = ((IydVenusApp) RuntimeEnvironment.getApplication()).getDataManager().getData(DataType.BOOK);
        assertEquals(1, shelf.queryDataByWhere(BookDao.Properties.FilePath.eq(text.getPath())).size());
        // The app dies while the page is shown (the reader never closes); started again, it
        // reopens that book after the splash.
        Activity reader = device.top();
        assertTrue(device.settleUntil(splash::isDestroyed, 5000));
        assertTrue(device.settleUntil(() -> PrefUtil.getLong(SPKey.CRASH_BOOK_ID, -1L) != -1L, 10000));
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof IydReaderActivity && device.top() != reader, 25000));
        assertEquals(text.getPath(), ((IydReaderActivity) device.top()).getBookPath());
    }

    @Test
    public void aSentBookFileOpensItsBookAndAnUnknownFileTheApp() throws Exception {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        device.settle(1000);
        // a book a friend sent: its card names a book of the shelf
        File sent = new File(StorageUtil.getStoragePath(), "received/书店的灯.iydt");
        sent.getParentFile().mkdirs();
        FileUtils.writeString("{\"bookId\":\"900001\",\"bookName\":\"书店的灯\"}", sent.getPath());
        device.view("file://" + sent.getPath());
        assertTrue(device.settleUntil(() -> device.top() instanceof IydReaderActivity, 10000));
        assertEquals("900001", device.top().getIntent().getExtras().getString("bookStringId"));
        // the reader stores its book once the page shows; a later store would reach the next
        // test's settings
        assertTrue(device.settleUntil(() -> PrefUtil.getLong(SPKey.CRASH_BOOK_ID, -1L) != -1L, 10000));
        // a file the app does not read: the app is only brought up
        File other = new File(sent.getParentFile(), "notes.dat");
        FileUtils.writeString("?", other.getPath());
        device.view("file://" + other.getPath());
        assertTrue(device.settleUntil(() -> device.top() instanceof IydLogoActivity, 5000));
    }

    @Test
    public void theHomeSearchBoxOpensTheSearchScreen() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        // the server's promoted words came before the book city is opened (a later answer shows at
        // the next tab change), so its box shows one of them
        assertTrue(device.settleUntil(() -> !((VenusActivity) device.top()).searchDataList.isEmpty(), 10000));
        assertTrue(device.tap("tab_choice"));
        TextView box = (TextView) device.find("venus_search_edit");
        assertTrue(device.settleUntil(() -> box.getText().length() > 0, 5000));
        String word = box.getText().toString();
        assertTrue(device.touch("venus_search_edit", 0.5f, 0.5f));
        assertTrue(device.settleUntil(() -> device.top() instanceof NewSearchActivity, 5000));
        // the promoted word the box showed is the search screen's, which an empty search looks for
        assertEquals(word, String.valueOf(((TextView) device.find("search_et")).getHint()));
    }

    @Test
    public void theBookCityHeaderOpensAChannelOfItsListAndSwitchesToTheGirlsChannel() {
        // the boys' channels an earlier update stored
        PrefUtil.putString(SPKey.BOY_CHANNEL, "[{\"tabName\":\"精选\",\"serverUrl\":\"http://s.main-site.example/b1\",\"isSel\":true},"
                + "{\"tabName\":\"排行\",\"serverUrl\":\"http://s.main-site.example/b2\",\"isSel\":false}]");
        openBookCity();
        WebView boys = (WebView) device.find("webview");
        // the page is up: the header lists its channels
        shadowOf(boys).getWebViewClient().onPageFinished(boys, shadowOf(boys).getLastLoadedUrl());
        assertTrue(device.settleUntil(() -> device.find("排行") != null, 5000));
        assertTrue(device.tap("排行"));
        assertTrue(device.settleUntil(() -> String.valueOf(shadowOf(boys).getLastLoadedUrl()).startsWith("http://s.main-site.example/b2?"), 5000));

        assertTrue(device.tap("venus_tab_two"));
        assertTrue(device.settleUntil(() -> device.find("webview") != boys, 5000));
        assertEquals(2, PrefUtil.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1));
        WebView girls = (WebView) device.find("webview");
        shadowOf(girls).getWebViewClient().onPageFinished(girls, shadowOf(girls).getLastLoadedUrl());
        // the girls' own page, unpacked from the app, is shown
        String girlsPage = StorageUtil.getRootPath() + "girlChannel/mobile/webview/bookIndex/girlchannel/girlChannel.html";
        VenusActivity main = (VenusActivity) device.top();
        assertTrue(device.settleUntil(() -> main.channelAdapter.getCount() == 1
                && main.channelAdapter.getItemAt(0).serverUrl.startsWith(ApiUrls.GIRL_CHANNEL_URL), 5000));
        assertTrue(new File(girlsPage).isFile());

        // back to the boys: their channels are listed again
        assertTrue(device.tap("venus_tab_one"));
        assertTrue(device.settleUntil(() -> device.find("webview") != girls, 5000));
        WebView boysAgain = (WebView) device.find("webview");
        shadowOf(boysAgain).getWebViewClient().onPageFinished(boysAgain, shadowOf(boysAgain).getLastLoadedUrl());
        assertTrue(device.settleUntil(() -> main.channelAdapter.getCount() > 0
                && !main.channelAdapter.getItemAt(0).serverUrl.startsWith(ApiUrls.GIRL_CHANNEL_URL), 5000));
        assertEquals(1, PrefUtil.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2));

        // the search button looks for the promoted word the box shows
        assertTrue(device.tap("venus_search_btn"));
        assertTrue(device.settleUntil(() -> device.top() instanceof CustomWebviewActivity, 5000));
    }

    @Test
    public void backOnTheMainScreenAsksBeforeTheAppIsLeft() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        device.settle(1000);
        Activity main = device.top();
        device.back();
        assertTrue(device.settleUntil(() -> device.find("plugin_centric_dialog_cancel") != null, 3000));
        assertTrue(device.tap("plugin_centric_dialog_cancel"));
        device.settle(300);
        assertNull(device.find("plugin_centric_dialog_ok"));
        assertFalse(main.isFinishing());

        device.back();
        assertTrue(device.settleUntil(() -> device.find("plugin_centric_dialog_ok") != null, 3000));
        assertTrue(device.tap("plugin_centric_dialog_ok"));
        assertTrue(device.settleUntil(main::isFinishing, 3000));
    }

    /** Leaves the app by back and its question, and starts it again from its icon. */
    private Activity startAgain() {
        Activity main = device.top();
        device.back();
        assertTrue(device.settleUntil(() -> device.find("plugin_centric_dialog_ok") != null, 3000));
        assertTrue(device.tap("plugin_centric_dialog_ok"));
        assertTrue(device.settleUntil(main::isDestroyed, 5000));
        device.icon();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity && device.top() != main, 20000));
        device.settle(1000);
        return device.top();
    }

    @Test
    public void theFindAndMineTabsShowARedDotUntilTheyAreOpened() {
        // A flavour that shows the find tab (the application's "slogan" hides it).
        Logger.setFlavor("AiXiaoShuo");
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        device.settle(3000);
        // The find tab was never opened: its dot shows, and goes once the tab shows its page.
        Activity main = device.top();
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.find_img_dot).getVisibility());
        assertTrue(device.tap("tab_find"));
        device.settle(1000);
        assertFalse(main.findViewById(R.id.find_img_dot).isShown());
        assertEquals("发现", ((TextView) main.findViewById(R.id.venus_title)).getText().toString());
        assertTrue(((WebView) device.find("webview")).getUrl().contains("bookIndex/find?v=6&ref=tab_find&"));

        // The registration's new user gets the mine dot at the next start; the find tab, opened
        // today, shows none.
        main = startAgain();
        assertEquals(android.view.View.GONE, main.findViewById(R.id.find_img_dot).getVisibility());
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.mine_img_dot).getVisibility());
        assertTrue(device.tap("tab_mine"));
        device.settle(1000);
        assertFalse(main.findViewById(R.id.mine_img_dot).isShown());
        assertFalse(startAgain().findViewById(R.id.mine_img_dot).isShown());
    }

    @Test
    public void theMineTabReloadsItsPageForTheAccountOnAnAccountRefresh() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        assertTrue(device.tap("tab_mine"));
        device.settle(1000);
        WebView mine = (WebView) device.find("webview");
        assertTrue(String.valueOf(shadowOf(mine).getLastLoadedUrl()).contains("local_file_num="));
        // another account signs in from the page; the page's account refresh reloads it for that user
        PrefUtil.putString(SPKey.USER_ID, "20179999");
        ((IydVenusApp) RuntimeEnvironment.getApplication()).getEventBus().post(new AccountRefreshEvent());
        assertTrue(device.settleUntil(() -> String.valueOf(shadowOf(mine).getLastLoadedUrl()).contains("local_file_num=")
                && shadowOf(mine).getLastLoadedUrl().contains("user=20179999&"), 5000));
    }

    @Test
    public void offTheNetworkTheBookCityCollectsNothingUntilTheNetworkIsBack() {
        openBookCity();
        IydBaseData books = ((IydVenusApp) RuntimeEnvironment.getApplication()).getDataManager().getData(DataType.BOOK);
        String collect = "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"collect_book\",\"data\":{\"bookId\":\"10001\"}}}";
        device.network("none");
        assertTrue(device.js(collect));
        device.settle(3000);
        assertNull(books.querySingleData(BookDao.Properties.BookId.eq("10001")));
        device.network("wifi");
        assertTrue(device.js(collect));
        assertTrue(device.settleUntil(() -> books.querySingleData(BookDao.Properties.BookId.eq("10001")) != null, 10000));
        assertEquals("春水集", ((Book) books.querySingleData(BookDao.Properties.BookId.eq("10001"))).getBookName());
    }

    @Test
    public void aChannelWithTheGenderChoiceAsksForItFirst() {
        // As the APK's channel entry sets it at the application's start.
        ChannelUtils.setChannel("xiaomistore");
        device.launch();
        assertTrue(device.settleUntil(() -> device.find("female_imageview") != null, 10000));

        assertTrue(device.tap("female_imageview"));
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        assertEquals("female", PrefUtil.getString(SPKey.CHOICE_MALE_FEAMEL, null));
        // The girls' built-in book comes first on the shelf.
        device.settle(1000);
        GridView shelf = (GridView) device.top().findViewById(R.id.shelf_grid);
        assertEquals("900002", ((Book) shelf.getAdapter().getItem(0)).getBookId());
    }

    @Test
    public void theMaleChoiceIsStoredAndOpensTheBoysBookCity() {
        ChannelUtils.setChannel("xiaomistore");
        device.launch();
        assertTrue(device.settleUntil(() -> device.find("male_imageview") != null, 10000));
        assertTrue(device.tap("male_imageview"));
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        assertEquals("male", PrefUtil.getString(SPKey.CHOICE_MALE_FEAMEL, null));
        assertEquals("male", PrefUtil.getString(SPKey.USER_INFO_SEX, null));
        assertEquals(1, PrefUtil.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2));
    }

    @Test
    public void aFirstReleaseStoreChannelShowsItsIconOnTheSplash() {
        ChannelUtils.setChannel("baiduyingyong");
        Activity splash = device.launch();
        assertTrue(device.settleUntil(() -> splash.findViewById(R.id.channel_layout).getVisibility() == android.view.View.VISIBLE, 5000));
        assertEquals(android.view.View.GONE, splash.findViewById(R.id.bottom_logo_icon).getVisibility());
    }

    @Test
    public void backLeavesTheGenderChoiceButNotTheSplash() {
        device.launch();
        device.back();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));

        ChannelUtils.setChannel("xiaomistore");
        device.launch();
        assertTrue(device.settleUntil(() -> device.find("female_imageview") != null, 10000));
        Activity choice = device.top();
        device.back();
        assertTrue(device.settleUntil(() -> choice.isFinishing() || choice.isDestroyed(), 3000));
    }

    @Test
    public void permissionsRefusedForGoodAreAskedForInTheSettings() {
        // refused before, with "don't ask again": the system asks no more
        PrefUtil.putBoolean(SPKey.INSERT_PERMISSION, true);
        Activity splash = device.launch();
        String message = splash.getString(R.string.str_main_permissions1) + "电话, 存储空间" + splash.getString(R.string.str_main_permissions4);
        assertTrue(device.settleUntil(() -> device.find(message) != null, 5000));
        assertTrue(device.find("去设置") != null);
    }

    @Test
    public void aTrafficFlavourAsksBeforeGoingOnline() {
        // As the application sets its flavour at its start.
        Logger.setFlavor("LiuLiang");
        Activity splash = device.launch();
        assertTrue(device.settleUntil(() -> device.find(splash.getString(R.string.str_main_net_traffic_prompt)) != null, 5000));
        assertFalse(PrefUtil.get(SPKey.IS_PERMISSION_CONNECT, true));

        assertTrue(device.tap(splash.getString(R.string.str_common_btn_ok)));
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        assertTrue(PrefUtil.get(SPKey.IS_PERMISSION_CONNECT, false));
        // "Don't ask next time" was ticked.
        assertEquals("false", PrefUtil.getString(SPKey.SHOW_TIPS, "true"));
    }

    @Test
    public void onAFullStorageTheSplashOnlyOffersToLeave() {
        // no usable space on the phone's storage
        ShadowEnvironment.setExternalStorageDirectory(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone").toPath());
        Activity splash = device.launch();
        assertTrue(device.settleUntil(() -> device.find("退出") != null, 10000));
        assertTrue(device.tap("退出"));
        assertTrue(device.settleUntil(() -> device.find("退出") == null && (splash.isFinishing() || splash.isDestroyed()), 5000));
        device.settle(2000);
        assertFalse(device.top() instanceof VenusActivity);
    }

    @Test
    public void refusedStoragePermissionClosesTheSplash() {
        // The phone permission is already allowed; the user refuses the storage one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        device.setAllowPermissions(false);
        Activity splash = device.launch();
        device.settle(3000);

        assertTrue(splash.isFinishing() || splash.isDestroyed());
        assertNull(device.top());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo);
        assertEquals(splash.getString(R.string.str_main_permissions2), toast.getText().toString());
        // Nothing of the start ran: no registration, no main screen.
        assertFalse(PrefUtil.getString(SPKey.USER_ID, "").length() > 0);
    }

    @Test
    public void aRegistrationTheServerRefusesWaitsForTheNextNetworkChange() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyPort", "" + closed.getLocalPort());
        closed.close();
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        // the main screen asks once on the network it learns as it comes up, and is refused
        device.settle(2000);
        EventBus bus = ((IydVenusApp) RuntimeEnvironment.getApplication()).getEventBus();
        awaitBackgroundThread(bus);
        Replies replies = new Replies(bus);
        device.network("wifi");
        device.settle(3000);
        awaitBackgroundThread(bus);
        int requests = 0;
        for (Object event : replies.events) {
            requests += event instanceof UserRegisterEvent && ((UserRegisterEvent) event).isRequest() ? 1 : 0;
        }
        assertEquals(1, requests);
    }

    /** The asks for a user id go on the bus's background thread: waits for what is queued there. */
    private static void awaitBackgroundThread(EventBus bus) throws InterruptedException {
        QueuedLast last = new QueuedLast();
        bus.register(last);
        bus.post(last);
        assertTrue(last.handled.await(20, TimeUnit.SECONDS));
        bus.unregister(last);
    }

    public static class QueuedLast {
        final CountDownLatch handled = new CountDownLatch(1);

        public void onEventBackgroundThread(QueuedLast event) {
            handled.countDown();
        }
    }

    @Test
    public void aLinkWhileTheMainScreenIsOpenGoesStraightToItsTabWithoutTheSplash() {
        openBookCity();
        device.view("iyd.belderix://main?option=software&tab=4");
        // no splash comes between: the main screen is on top at once, on the link's tab
        device.settle(300);
        assertTrue(device.top() instanceof VenusActivity);
        assertEquals(R.id.tab_mine, ((VenusActivity) device.top()).currentTabId);
    }

    @Test
    public void theSideMenusUserHeaderOpensALoggedInUsersProfile() {
        openBookCity();
        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, true);
        assertTrue(device.tap("venus_menu_btn"));
        assertTrue(device.tap("menu_user_layout"));
        assertTrue(device.settleUntil(() -> device.top() instanceof UserInfoActivity, 5000));
    }

    @Test
    public void leavingWifiForMobileDataTellsTheUserOnce() {
        openBookCity();
        device.network("wifi");
        device.settle(300);
        ShadowToast.reset();
        device.network("mobile");
        device.settle(300);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("非wifi环境,使用运营商数据", ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.TextViewInfo)).getText().toString());
        // still on mobile data: no second toast
        device.network("mobile");
        device.settle(300);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
