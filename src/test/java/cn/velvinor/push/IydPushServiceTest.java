package cn.velvinor.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.velvinor.stubserver.PushServer;

import device.Device;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ui.IydReaderActivity;
import ui.ReaderTestBook;

/**
 * The app's own socket push on the real app and the stand-in push server: after the start's
 * registration the push service logs in as the new user, shows the server's status-bar message,
 * acknowledges it and keeps the heartbeat; tapping the notification opens its page. A user known
 * from an earlier start is connected at start; a toast message shows while the app is in front;
 * a start with no signal or a dropped connection is connected later and gets what was missed.
 */
@RunWith(RobolectricTestRunner.class)
public class IydPushServiceTest {

    private Device device;
    private Service pushService;

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
        System.setProperty("push.socket", "ws://127.0.0.1:" + PushServer.start(0));
        device = new Device(new PrintStream(new ByteArrayOutputStream()));
    }

    @After
    public void tearDown() {
        if (pushService != null) {
            pushService.onDestroy();
        }
        PushServer.stop();
        Device.stopBackend();
        System.clearProperty("push.socket");
    }

    /**
     * Starts the app to its main screen and runs the push service it starts, as the system does;
     * the system's task list then shows the app in front.
     */
    private void startApp() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), VenusActivity.class);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (IydPushService.class.getName().equals(started.getComponent().getClassName()) && pushService == null) {
                pushService = Robolectric.buildService(IydPushService.class, started).create().startCommand(0, 1).get();
            }
        }
        assertTrue(pushService != null);
    }

    private Notification notificationTitled(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void statusBarMessageIsShownAcknowledgedAndOpensItsPage() throws Exception {
        startApp();
        assertTrue(device.settleUntil(() -> PushServer.acknowledged().contains("9001"), 10000));
        assertEquals(Collections.singletonList("20170002"), PushServer.logins());

        Notification shown = notificationTitled("新书上架");
        assertTrue(shown != null);
        // The heartbeat goes every 5 s.
        device.settle(6000);
        assertTrue(PushServer.pongs() >= 1);

        // The user taps it: the link opens the page in the app's web view, over the main screen.
        Activity main = device.top();
        shown.contentIntent.send();
        assertTrue(device.settleUntil(() -> device.top() instanceof CustomWebviewActivity, 5000));
        assertEquals("http://s.main-site.example/mobile/new", device.top().getIntent().getStringExtra("url"));
        device.back();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 5000));
        assertTrue(device.top() == main);

        // a plain text message shows its text and opens its own page as well
        PushServer.push("9004", "statusbar", "text", "{\"content\":\"签到送书券啦\",\"scheme_address\":"
                + "\"iyd://venus?option=webview&url=http%3A%2F%2Fs.main-site.example%2Fmobile%2Fsign\"}", "");
        assertTrue(device.settleUntil(() -> PushServer.acknowledged().contains("9004"), 5000));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification text = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (n.contentView == null) {
                continue;
            }
            TextView content = (TextView) n.contentView.apply(RuntimeEnvironment.getApplication(), null).findViewById(R.id.pushContentView);
            text = "签到送书券啦".equals(content.getText().toString()) ? n : text;
        }
        text.contentIntent.send();
        assertTrue(device.settleUntil(() -> device.top() instanceof CustomWebviewActivity, 5000));
        assertEquals("http://s.main-site.example/mobile/sign", device.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void knownUserConnectsOnceOnlineGetsToastAndReconnects() throws Exception {
        // A user known from an earlier start, started with no signal: the splash's PushInitEvent
        // starts the push, which connects once the phone is online.
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        device.network("none");
        startApp();
        device.settle(3000);
        device.network("wifi");
        assertTrue(device.settleUntil(() -> PushServer.acknowledged().contains("9001"), 15000));
        assertEquals(Collections.singletonList("20170001"), PushServer.logins());

        PushServer.push("9002", "toast", "text", "{\"content\":\"签到送书券啦\"}", "");
        assertTrue(device.settleUntil(() -> PushServer.acknowledged().contains("9002"), 5000));
        device.settle(200);
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo);
        assertEquals("签到送书券啦", toast.getText().toString());

        // The server drops the connection; a message sent meanwhile arrives after the client
        // connects again (10 s later) and logs in once more.
        PushServer.dropConnections();
        device.settle(500);
        PushServer.push("9003", "toast", "news", "{\"description\":\"重连后的消息\"}", "");
        assertTrue(device.settleUntil(() -> PushServer.acknowledged().contains("9003"), 15000));
        assertEquals(2, PushServer.logins().size());

        // Once the service is stopped, its closed connection is not made again.
        pushService.onDestroy();
        pushService = null;
        device.settle(11000);
        assertEquals(2, PushServer.logins().size());
    }

    @Test
    public void aToastMessageIsNotShownWhileTheAppIsInTheBackground() throws Exception {
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        startApp();
        assertTrue(device.settleUntil(() -> PushServer.acknowledged().contains("9001"), 10000));
        // the user has gone to another app: the system's task list shows it in front
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.example.launcher", "com.example.launcher.Home");
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(other));
        ShadowToast.reset();

        PushServer.push("9005", "toast", "text", "{\"content\":\"签到送书券啦\"}", "");
        // acknowledged, but no toast over the other app
        assertTrue(device.settleUntil(() -> PushServer.acknowledged().contains("9005"), 5000));
        device.settle(200);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void anotherAccountOnTheDeviceIsConnectedOnce() throws Exception {
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        startApp();
        assertTrue(device.settleUntil(() -> PushServer.acknowledged().contains("9001"), 10000));

        // Another account: the service is started again and swaps its socket for the new user's;
        // the old socket's close leaves that one alone (no second socket 10 s later).
        PrefUtil.putString(SPKey.USER_ID, "20170002");
        pushService.onStartCommand(new Intent(RuntimeEnvironment.getApplication(), IydPushService.class), 0, 2);
        // the new socket starts connecting before the old one's close comes back, as on a phone
        shadowOf(Looper.getMainLooper()).idle();
        device.settle(13000);
        assertEquals(Arrays.asList("20170001", "20170002"), PushServer.logins());
    }

    @Test
    public void alertsReachTheBookOpenInTheReader() throws Exception {
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        PrefUtil.putBoolean(SPKey.READER_GUIDE_UI, false);
        PrefUtil.putBoolean(SPKey.READER_FONT_TIP, false);
        PrefUtil.putBoolean(SPKey.COUPON_GUIDE_UI, false);
        startApp();
        assertTrue(device.settleUntil(() -> PushServer.acknowledged().contains("9001"), 10000));
        IydReaderActivity reader = ReaderTestBook.openFromAScreen(device, ReaderTestBook.shelfBook("coupon", "20002"));

        // a news alert for this book's page foot: its description is the coupon's amount
        PushServer.push("9006", "alert", "news", "{\"description\":\"3\"}",
                "{\"position\":\"reader_bottom\",\"style\":\"reader_bottom_style1\",\"book_id\":\"20002\"}");
        TextView coupon = (TextView) reader.findViewById(R.id.coupon_tip_tv);
        assertTrue(device.settleUntil(() -> coupon.getVisibility() == View.VISIBLE, 10000));
        assertEquals("送你3阅饼券", coupon.getText().toString());

        // an alert with no place pops up over the reader with its title and description
        PushServer.push("9007", "alert", "news", "{\"title\":\"限时免费\",\"description\":\"本书今日免费读\"}", "");
        assertTrue(device.settleUntil(() -> PushServer.acknowledged().contains("9007"), 5000));
        device.settle(300);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        assertEquals("限时免费", ((TextView) popup.getContentView().findViewById(R.id.push_pop_title)).getText().toString());
        assertEquals("本书今日免费读", ((TextView) popup.getContentView().findViewById(R.id.push_pop_content)).getText().toString());
    }

    /** The link the notification's tap sends to the app (null when a tap opens nothing). */
    private static String tapLink(Notification n) {
        return n.contentIntent == null ? null : shadowOf(n.contentIntent).getSavedIntent().getStringExtra("url");
    }

    @Test
    public void newsMessagesShowTheirPictureAndLinkTheirSource() throws Exception {
        startApp();
        assertTrue(device.settleUntil(() -> PushServer.acknowledged().contains("9001"), 10000));
        // a picture is loaded and shown beside the text; a link with no query gets "?ref=pushSocket_"
        PushServer.push("9010", "statusbar", "news", "{\"title\":\"封面新书\",\"picurl\":"
                + "\"http://s.main-site.example/files/cover_10001.png\",\"scheme_address\":\"iyd://venus\"}", "");
        // a link naming its own ref is kept as it is; a message with no link opens nothing
        PushServer.push("9011", "statusbar", "news", "{\"title\":\"有来源\",\"scheme_address\":"
                + "\"iyd://venus?option=webview&ref=mail\"}", "");
        PushServer.push("9012", "statusbar", "news", "{\"title\":\"仅通知\"}", "");
        assertTrue(device.settleUntil(() -> notificationTitled("封面新书") != null
                && notificationTitled("有来源") != null && notificationTitled("仅通知") != null, 15000));

        Notification pictured = notificationTitled("封面新书");
        ImageView icon = (ImageView) pictured.contentView
                .apply(RuntimeEnvironment.getApplication(), null).findViewById(R.id.pushIconImageView);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertNotNull(icon.getDrawable());
        assertEquals("iyd://venus?ref=pushSocket_", tapLink(pictured));
        assertEquals("iyd://venus?option=webview&ref=mail", tapLink(notificationTitled("有来源")));
        assertNull(tapLink(notificationTitled("仅通知")));
    }

    @Test
    public void theSameUserStaysConnectedWhenTheServiceIsStartedAgain() throws Exception {
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        startApp();
        assertTrue(device.settleUntil(() -> PushServer.acknowledged().contains("9001"), 10000));
        // The same account again (as a user change to the same user starts it): the open
        // connection is kept, with no second login.
        pushService.onStartCommand(new Intent(RuntimeEnvironment.getApplication(), IydPushService.class), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        device.settle(12000);
        assertEquals(Collections.singletonList("20170001"), PushServer.logins());
    }

    @Test
    public void aToastMessageWithNoTextShowsNoToast() throws Exception {
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        startApp();
        assertTrue(device.settleUntil(() -> PushServer.acknowledged().contains("9001"), 10000));
        ShadowToast.reset();
        // a news toast with a title but no description: acknowledged, but no empty toast
        PushServer.push("9020", "toast", "news", "{\"title\":\"只有标题\"}", "");
        assertTrue(device.settleUntil(() -> PushServer.acknowledged().contains("9020"), 5000));
        device.settle(200);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
