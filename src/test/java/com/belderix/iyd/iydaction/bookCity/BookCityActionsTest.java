package com.belderix.iyd.iydaction.bookCity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iyd.ui.activity.PluginCentricActivity;
import com.belderix.iyd.ui.activity.SettingActivity;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.bookcity.OpenLocalBookEndPageEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;
import android.util.Base64;
import java.io.File;
import com.belderix.iydcore.event.bookcity.MemberBookCheckEvent;
import com.belderix.iydcore.event.home.ToMainTabMineEvent;
import com.belderix.iydcore.event.pay.SubscribeTipEvent;
import com.belderix.iydcore.event.user.UserRefreshEvent;
import com.belderix.iydcore.event.web.AccountRefreshEvent;
import com.belderix.iydcore.event.web.OpenSoftwareSettingEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.event.DownloadWpsPluginEvent;
import com.belderix.iydtools.event.OpenActivityEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import device.Device;

/** The book city's screen openers, the account refresh, the renewal tip and the member-book check. */
@RunWith(RobolectricTestRunner.class)
public class BookCityActionsTest {

    IydVenusApp app;
    Replies replies;

    @Before
    public void setUp() {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
    }

    @Test
    public void settingsAndTabsOpenTheirScreens() {
        app.getEventBus().post(new OpenSoftwareSettingEvent(BookCityActionsTest.class, "{\"a\":1}"));
        OpenActivityEvent open = replies.await(OpenActivityEvent.class, 0);
        assertEquals(SettingActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("{\"a\":1}", open.intent.getStringExtra("data"));

        replies.events.clear();
        app.getEventBus().post(new ToMainTabMineEvent(BookCityActionsTest.class));
        open = replies.await(OpenActivityEvent.class, 0);
        assertEquals(VenusActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(4, open.intent.getIntExtra("tab", -1));
    }

    @Test
    public void accountRefreshReloadsTheMineTab() {
        app.getEventBus().post(new AccountRefreshEvent());
        replies.await(UserRefreshEvent.class, 1);
    }

    @Test
    public void renewalTipShowsOncePerExpiry() {
        // The stored dates are in seconds: ten days off is no tip yet, a minute off is.
        long now = System.currentTimeMillis() / 1000;
        PrefUtil.putString(SPKey.MEMBER_BAG_SERVICES, "[{\"serviceType\":\"bag\",\"flag\":1,\"expireDate\":" + (now + 864000) + "}]");
        replies.post(new SubscribeTipEvent(BookCityActionsTest.class), 2);
        replies.events.clear();
        // Of two bags, each is tipped once.
        PrefUtil.putString(SPKey.MEMBER_BAG_SERVICES, "[{\"serviceType\":\"bag\",\"flag\":1,\"expireDate\":" + (now + 60)
                + "},{\"serviceType\":\"bag2\",\"flag\":1,\"expireDate\":" + (now + 120) + "}]");
        SubscribeTipEvent tip = replies.post(new SubscribeTipEvent(BookCityActionsTest.class), 1);
        assertTrue(tip.service.contains("\"bag\""));
        replies.events.clear();
        tip = replies.post(new SubscribeTipEvent(BookCityActionsTest.class), 1);
        assertTrue(tip.service.contains("\"bag2\""));
        replies.events.clear();
        replies.post(new SubscribeTipEvent(BookCityActionsTest.class), 2);
    }

    @Test
    public void wpsDownloadOpensThePluginCentreOnIt() {
        app.getEventBus().post(new DownloadWpsPluginEvent(BookCityActionsTest.class));
        OpenActivityEvent open = replies.await(OpenActivityEvent.class, 0);
        assertEquals(PluginCentricActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("wps_plugin", open.intent.getStringExtra("action"));
    }

    @Test
    public void memberBookCheckAsksTheServer() throws Exception {
        Device.startBackend();
        try {
            app.getEventBus().post(new MemberBookCheckEvent(new String[]{"10003", "10001"}, "x"));
            MemberBookCheckEvent reply = replies.await(MemberBookCheckEvent.class, 1);
            assertEquals("x", reply.extra);
            assertTrue(reply.membersBooks.get("10003"));
            assertFalse(reply.membersBooks.get("10001"));
        } finally {
            Device.stopBackend();
        }
    }

    @Test
    public void aTxtBooksEndPageIsAskedForUnderTheAuthorItsHeadNames() throws Exception {
        // A local txt book with no stored author: its head line "作者：林下 著" names him.
        File file = new File(StorageUtil.getStoragePath(), "溪山记.txt");
        file.getParentFile().mkdirs();
        FileUtils.writeString("溪山记\n作者：林下 著\n第一章 溪口\n水自山中来。\n", file.getPath());
        Book book = new Book();
        book.setBookName("溪山记");
        book.setFilePath(file.getPath());
        app.getDataManager().getData(DataType.BOOK).insertData(book);

        app.getEventBus().post(new OpenLocalBookEndPageEvent(BookCityActionsTest.class, book.getId()));
        OpenSkinPageEvent endPage = replies.await(OpenSkinPageEvent.class, 0);
        String keyWord = Base64.encodeToString("溪山记;林下".getBytes("UTF-8"), Base64.NO_WRAP);
        assertTrue(endPage.url, endPage.url.endsWith("?keyWord=" + keyWord));
    }

    @Test
    public void aBooksEndPageIsAskedForUnderItsStoredAuthor() throws Exception {
        // An epub on the shelf whose author the shelf already knows.
        Book book = new Book();
        book.setBookName("江村集");
        book.setAuthor("林墨");
        book.setFilePath(new File(StorageUtil.getStoragePath(), "江村集.epub").getPath());
        app.getDataManager().getData(DataType.BOOK).insertData(book);

        app.getEventBus().post(new OpenLocalBookEndPageEvent(BookCityActionsTest.class, book.getId()));
        OpenSkinPageEvent endPage = replies.await(OpenSkinPageEvent.class, 0);
        String keyWord = Base64.encodeToString("江村集;林墨".getBytes("UTF-8"), Base64.NO_WRAP);
        assertTrue(endPage.url, endPage.url.endsWith("?keyWord=" + keyWord));
    }
}
