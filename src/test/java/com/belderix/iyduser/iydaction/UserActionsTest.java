package com.belderix.iyduser.iydaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.text.TextUtils;

import com.belderix.iyd.iydaction.Replies;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydbooknote.AppPage;
import com.belderix.iydcore.book.BookBuyManager;
import com.belderix.iydcore.book.BookInfo;
import com.belderix.iydcore.event.account.LoginResultEvent;
import com.belderix.iydcore.event.login.LoginEvent;
import com.belderix.iydcore.event.login.LoginRequestEvent;
import com.belderix.iydcore.event.login.LoginStateEvent;
import com.belderix.iydcore.event.user.QuickLoginEvent;
import com.belderix.iydcore.event.user.SwitchUserEvent;
import com.belderix.iydcore.event.user.UserChangeEvent;
import com.belderix.iydcore.event.user.UserRegisterEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;
import com.belderix.iyduser.login.LoginActivityUI;
import com.velvinor.stubserver.BackendServer;

import de.greenrobot.event.EventBus;

import device.Device;

import java.io.File;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.IydReaderActivity;

/**
 * Registration, login and logout on the app and the stand-in backend, posted as the splash, the
 * login pages and the settings post them.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActionsTest {

    private IydBaseApplication app;
    private EventBus bus;
    private Replies replies;

    @Before
    public void setUp() {
        app = (IydBaseApplication) RuntimeEnvironment.getApplication();
        bus = app.getEventBus();
        replies = new Replies(bus);
        // The settings outlive a test (PrefUtil keeps the first application's): no user to start.
        PrefUtil.putString(SPKey.USER_ID, null);
        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, false);
        // The installation's id, by which the server gives this installation its anonymous user again.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "install-act3");
    }

    @After
    public void tearDown() {
        Device.stopBackend();
    }

    private void useProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
    }

    @Test
    public void registrationStoresTheNewUser() throws Exception {
        useProxy(BackendServer.start(0));
        replies.post(new UserRegisterEvent(), UserRegisterEvent.SUCCESS);
        String userId = PrefUtil.getString(SPKey.USER_ID, null);
        assertFalse(TextUtils.isEmpty(userId));
        assertEquals(userId, replies.await(UserChangeEvent.class, UserChangeEvent.SUCCESS).userId);
    }

    /** A port that nothing listens on. */
    private static int closedPort() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        return port;
    }

    @Test
    public void registrationWithoutTheServerFails() throws Exception {
        useProxy(closedPort());
        replies.post(new UserRegisterEvent(), UserRegisterEvent.FAIL);
        assertTrue(TextUtils.isEmpty(PrefUtil.getString(SPKey.USER_ID, null)));
    }

    @Test
    public void switchedAccountIsLoggedInAndLogoutReturnsToTheAnonymousUser() throws Exception {
        useProxy(BackendServer.start(0));
        replies.post(new UserRegisterEvent(), UserRegisterEvent.SUCCESS);
        String anonymous = PrefUtil.getString(SPKey.USER_ID, null);

        // The login page's switch_user, once it has logged the account in.
        new AppPage(app).call("{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"switch_user\",\"data\":{\"userId\":\"1000\"}}}");
        assertEquals("1000", PrefUtil.getString(SPKey.USER_ID, null));
        assertEquals("1000", replies.await(LoginEvent.class, LoginEvent.SUCCESS).userId);
        replies.await(LoginResultEvent.class, LoginResultEvent.SUCCESS);
        assertTrue(PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false));

        // The logout wipes the account's downloaded books and auto-buy list; the user's fonts stay.
        File font = new File(StorageUtil.getFontDir() + "f1.ttf");
        File book = new File(BookFileUtils.getBookDir("10002") + "10002.iydt");
        FileUtils.writeString("x", font.getPath());
        FileUtils.writeString("x", book.getPath());
        BookInfo autoBuy = new BookInfo();
        autoBuy.bookId = "10002";
        new BookBuyManager().addBook(autoBuy);
        LoginStateEvent reply = replies.post(new LoginStateEvent(), LoginStateEvent.SUCCESS);
        assertFalse(reply.isLoggedIn());
        for (int i = 0; i < 300 && book.exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(book.exists());
        assertNull(new BookBuyManager().loadBook("10002"));
        assertTrue(font.exists());
        assertEquals(anonymous, PrefUtil.getString(SPKey.USER_ID, null));
        boolean wiped = false;
        for (Object event : replies.events) {
            wiped |= event instanceof UserChangeEvent && ((UserChangeEvent) event).clearData
                    && anonymous.equals(((UserChangeEvent) event).userId);
        }
        assertTrue(wiped);
    }

    @Test
    public void aLogoutTheServerCannotAnswerKeepsTheAccount() throws Exception {
        useProxy(closedPort());
        PrefUtil.putString(SPKey.USER_ID, "1000");
        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, true);
        LoginStateEvent refused = replies.post(new LoginStateEvent(), LoginStateEvent.FAIL);
        assertTrue(refused.isLoggedIn());
        assertEquals("1000", PrefUtil.getString(SPKey.USER_ID, null));
    }

    @Test
    public void switchWithoutAccountFailsAndLoginRequestOpensTheLoginScreen() throws Exception {
        new AppPage(app).call("{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"switch_user\",\"data\":{\"userId\":\"\"}}}");
        replies.await(LoginResultEvent.class, LoginResultEvent.FAIL);

        bus.post(new LoginRequestEvent(IydReaderActivity.class));
        OpenActivityEvent open = replies.await(OpenActivityEvent.class, 0);
        assertEquals(IydReaderActivity.class, open.targetClass);
        assertEquals(LoginActivityUI.class.getName(), open.intent.getComponent().getClassName());
    }

    @Test
    public void aPagesLoginLeftUnfinishedDoesNotOpenThePageAtALaterLogin() {
        PrefUtil.putString(SPKey.USER_ID, "900");
        QuickLoginEvent quick = new QuickLoginEvent(VenusActivity.class);
        quick.jumpUrl = "http://page.example/vip";
        bus.post(quick);
        replies.await(OpenActivityEvent.class, 0);
        // left without a login; later the side menu's 登录 logs in
        bus.post(new LoginEvent(VenusActivity.class));
        bus.post(new SwitchUserEvent("1000"));
        replies.await(LoginEvent.class, LoginEvent.SUCCESS);
        replies.settle();
        assertNull(replies.find(OpenSkinPageEvent.class, 0));
    }
}
