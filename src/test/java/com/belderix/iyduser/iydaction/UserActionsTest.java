package com.belderix.iyduser.iydaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.belderix.iyd.iydaction.Replies;
import com.belderix.iyd.ui.activity.SettingActivity;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydbooknote.AppPage;
import com.belderix.iydcore.book.BookBuyManager;
import com.belderix.iydcore.book.BookInfo;
import com.belderix.iydcore.event.account.LoginResultEvent;
import com.belderix.iydcore.event.login.LoginEvent;
import com.belderix.iydcore.event.login.LoginRequestEvent;
import com.belderix.iydcore.event.login.LoginStateEvent;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iydcore.event.user.MemberVerifyEvent;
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
import com.velvinor.reader.BeldeRix.R;
import com.velvinor.stubserver.BackendServer;

import de.greenrobot.event.EventBus;

import device.Device;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    @Test
    public void offTheNetworkTheStoredMembershipAndBagServicesAreCheckedAgainstTheClock() {
        Device phone = new Device(new PrintStream(new ByteArrayOutputStream()));
        phone.network("none");
        long now = System.currentTimeMillis() / 1000;
        // A membership running now, and three bag services: running, ended yesterday, switched off.
        PrefUtil.putLong(SPKey.MEMBER_START_DATE, now - 86400);
        PrefUtil.putLong(SPKey.MEMBER_END_DATE, now + 86400);
        PrefUtil.putBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false);
        PrefUtil.putLong(SPKey.MEMBER_LAST_CHECK_TIME, now - 3600);
        PrefUtil.putString(SPKey.MEMBER_BAG_SERVICES, "[{\"serviceType\":\"bagA\",\"flag\":1,\"startDate\":" + (now - 86400)
                + ",\"expireDate\":" + (now + 86400) + "},{\"serviceType\":\"bagB\",\"flag\":1,\"startDate\":" + (now - 172800)
                + ",\"expireDate\":" + (now - 86400) + "},{\"serviceType\":\"bagC\",\"flag\":0,\"startDate\":" + (now - 86400)
                + ",\"expireDate\":" + (now + 86400) + "}]");
        // The login's member check, posted as the account change posts it.
        bus.post(new MemberVerifyEvent("1000"));
        AppPage.waitUntil(() -> PrefUtil.getLong(SPKey.MEMBER_LAST_CHECK_TIME, 0L) >= now);
        assertTrue(PrefUtil.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false));
        assertEquals("1,0,0", bagFlags());

        // The clock wound back before the last check: the membership and every bag are off.
        PrefUtil.putLong(SPKey.MEMBER_LAST_CHECK_TIME, now + 86400);
        PrefUtil.putString(SPKey.MEMBER_BAG_SERVICES, "[{\"serviceType\":\"bagA\",\"flag\":1,\"startDate\":" + (now - 86400)
                + ",\"expireDate\":" + (now + 86400) + "}]");
        bus.post(new MemberVerifyEvent("1000"));
        AppPage.waitUntil(() -> PrefUtil.getLong(SPKey.MEMBER_LAST_CHECK_TIME, 0L) < now + 86400);
        assertFalse(PrefUtil.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, true));
        assertEquals("0", bagFlags());
    }

    private static String bagFlags() {
        try {
            JSONArray list = new JSONArray(PrefUtil.getString(SPKey.MEMBER_BAG_SERVICES, "[]"));
            StringBuilder flags = new StringBuilder();
            for (int i = 0; i < list.length(); i++) {
                flags.append(i == 0 ? "" : ",").append(list.getJSONObject(i).getInt("flag"));
            }
            return flags.toString();
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void withWifiOnlySyncALoginOnMobileDataStartsNoSyncButOneOnWifiDoes() {
        Device phone = new Device(new PrintStream(new ByteArrayOutputStream()));
        // The settings' "cloud sync on wifi only" box is ticked.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CompoundButton box = settings.findViewById(R.id.setting_cloud_option_box);
        box.setChecked(true);
        assertEquals("wifi", PrefUtil.getString(SPKey.CLOUD_OPTION, null));

        phone.network("mobile");
        bus.post(new UserChangeEvent("1000", false));
        replies.await(MemberVerifyEvent.class, 0);
        replies.settle();
        assertNull(replies.find(MessageEvent.class, 0));

        phone.network("wifi");
        bus.post(new UserChangeEvent("1000", false));
        replies.await(MessageEvent.class, 0);
    }
}
