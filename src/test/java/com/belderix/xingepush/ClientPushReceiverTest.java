package com.belderix.xingepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iyd.ui.activity.SettingActivity;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.web.OpenPushSettingEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.tencent.android.tpush.XGPushManager;

import de.greenrobot.event.EventBus;

import device.Device;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * XG push on the real app: the start registers it for the new user; a pass-through message from
 * XG is shown in the status bar and a tap opens the main screen's tab it names. On the push
 * settings page (opened by a web page's push_setting link) turning push off unregisters it, and
 * nothing arrives any more.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientPushReceiverTest {

    private static final String TAB_MESSAGE = "{\"flag\":1,\"list\":[{\"msgId\":\"x1\",\"noti_mode\":\"0\",\"ct_hdlr\":\"tab\","
            + "\"content\":\"3\",\"msgIcon\":\"\",\"smallIcon\":\"\",\"aps\":{\"alert\":{\"action_loc_key\":\"发现好书\",\"loc_key\":\"本周热门书单已更新\"}}}]}";

    private Device device;
    /** What the device tells of the screens it brought up (and of those outside the app). */
    private final ByteArrayOutputStream deviceLog = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
        device = new Device(new PrintStream(deviceLog, true));
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), VenusActivity.class);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    @After
    public void tearDown() {
        XGPushManager.unregisterPush(RuntimeEnvironment.getApplication());
        Device.stopBackend();
    }

    /** The message's notification in the status bar (the start's server notice may be there too), or null. */
    private Notification pushShown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("发现好书".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return n;
            }
        }
        return null;
    }

    private int pushesShown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        int shown = 0;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            shown += "发现好书".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))) ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void messageIsShownAndItsTapOpensTheTab() throws Exception {
        assertTrue(XGPushManager.deliverTextMessage(TAB_MESSAGE));
        device.settle(500);
        Notification shown = pushShown();
        assertTrue(shown != null);
        assertEquals("本周热门书单已更新", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));

        VenusActivity main = (VenusActivity) device.top();
        shown.contentIntent.send();
        device.settle(1000);
        assertTrue(device.top() == main);
        assertEquals(R.id.tab_find, main.currentTabId);
    }

    @Test
    public void aMessageInModeOneTakesThePlaceOfTheOneShown() {
        String modeOne = TAB_MESSAGE.replace("\"noti_mode\":\"0\"", "\"noti_mode\":\"1\"");
        assertTrue(XGPushManager.deliverTextMessage(modeOne));
        assertTrue(XGPushManager.deliverTextMessage(modeOne.replace("x1", "x2").replace("本周热门书单已更新", "新书上架")));
        device.settle(500);
        assertEquals(1, pushesShown());
        assertEquals("新书上架", String.valueOf(pushShown().extras.getCharSequence(Notification.EXTRA_TEXT)));
        // one in mode 0 comes beside it
        assertTrue(XGPushManager.deliverTextMessage(TAB_MESSAGE.replace("x1", "x3")));
        device.settle(500);
        assertEquals(2, pushesShown());
    }

    @Test
    public void aWebviewMessageOpensItsPageAndOneWithoutTextIsNotShown() throws Exception {
        assertTrue(XGPushManager.deliverTextMessage(TAB_MESSAGE.replace("本周热门书单已更新", "")));
        device.settle(500);
        assertNull(pushShown());

        String url = "http://s.main-site.example/mobile/week";
        assertTrue(XGPushManager.deliverTextMessage(TAB_MESSAGE.replace("\"tab\"", "\"webview\"").replace("\"3\"", "\"" + url + "\"")));
        device.settle(500);
        pushShown().contentIntent.send();
        assertTrue(device.settleUntil(() -> device.top() instanceof CustomWebviewActivity, 5000));
        assertEquals(url, device.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void aDownloadMessageFetchesTheApkThatItsFinishedNoticeInstalls() throws Exception {
        String url = "http://s.main-site.example/files/BeldeRix_592011.apk?from=push";
        assertTrue(XGPushManager.deliverTextMessage(TAB_MESSAGE.replace("\"tab\"", "\"download\"").replace("\"3\"", "\"" + url + "\"")));
        device.settle(500);
        pushShown().contentIntent.send();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        int id = "TYPE_DOWNLOAD_APP".hashCode();
        assertTrue(device.settleUntil(() -> shadowOf(manager).getNotification(id) != null
                && shadowOf(manager).getNotification(id).contentIntent != null, 10000));
        Intent open = shadowOf(shadowOf(manager).getNotification(id).contentIntent).getSavedIntent();
        assertEquals("application/vnd.android.package-archive", open.getType());
        // from Android 7 on a file URI may not leave the app: the installer reads the provider's
        assertEquals("content", open.getData().getScheme());
        try (java.io.InputStream apk = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(open.getData())) {
            assertTrue(apk.read() >= 0);
        }
    }

    @Test
    public void pushSettingOffStopsMessages() {
        EventBus.getDefault().post(new OpenPushSettingEvent(VenusActivity.class));
        assertTrue(device.settleUntil(() -> device.top() instanceof SettingActivity, 5000));
        CheckBox showPush = (CheckBox) device.top().findViewById(R.id.setting_push_show_box);
        assertTrue(showPush.isChecked());
        assertTrue(device.tap("setting_push_show_box"));
        device.settle(500);

        assertFalse(PrefUtil.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, true));
        assertFalse(XGPushManager.deliverTextMessage(TAB_MESSAGE));
        device.settle(500);
        assertNull(pushShown());
    }

    @Test
    public void aMessageNotFlaggedForShowingIsNotShown() {
        assertTrue(XGPushManager.deliverTextMessage(TAB_MESSAGE.replace("\"flag\":1", "\"flag\":0")));
        device.settle(500);
        assertNull(pushShown());
    }

    @Test
    public void aBrowserMessageOpensItsLinkInTheBrowser() throws Exception {
        String url = "http://summer.main-site.example/mobile/summer";
        assertTrue(XGPushManager.deliverTextMessage(TAB_MESSAGE.replace("\"tab\"", "\"browser\"").replace("\"3\"", "\"" + url + "\"")));
        device.settle(500);
        deviceLog.reset();
        pushShown().contentIntent.send();
        device.settle(500);
        // the system's browser opens it, not a screen of the app
        String shown = deviceLog.toString("UTF-8");
        assertTrue(shown, shown.contains("started outside the app: Intent { act=android.intent.action.VIEW dat=http://summer.main-site.example/"));
    }
}
