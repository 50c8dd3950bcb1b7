package com.belderix.iyd.iydaction.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;

import cn.velvinor.iydaction.MonitorSmsService;
import cn.velvinor.iydaction.onlinetime.OnlineTimeService;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.event.cache.ClearCacheEvent;
import com.belderix.iydcore.event.startup.AppStartEvent;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.event.ExitEvent;
import com.belderix.iydtools.event.StatisticFlushEvent;
import com.belderix.iydtools.utils.DateUtil2;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;
import com.velvinor.stubserver.BackendServer;

import device.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's upkeep jobs: clearing the cache; the start's logo, app-list and SMS activation chores;
 * the statistics upload and the online time report.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActionsTest {

    IydVenusApp app;
    Replies replies;

    @Before
    public void setUp() {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
    }

    @After
    public void tearDown() throws Exception {
        Device.stopBackend();
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() {
        FileUtils.createDir(StorageUtil.getBookCacheDir());
        FileUtils.writeString("x", StorageUtil.getBookCacheDir() + "list.catalog");
        replies.post(new ClearCacheEvent(), 1);
        assertFalse(new File(StorageUtil.getBookCacheDir() + "list.catalog").exists());
        assertTrue(new File(StorageUtil.getStoragePath() + "cache").isDirectory());
    }

    @Test
    public void startKeepsTheNewestLogoAndUploadsTheAppList() throws Exception {
        Device.startBackend();
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        File old = new File(BookFileUtils.getLogoDir(), "old.png");
        File fresh = new File(BookFileUtils.getLogoDir(), "new.png");
        FileUtils.writeString("a", old.getPath());
        FileUtils.writeString("b", fresh.getPath());
        old.setLastModified(1000L);

        app.getEventBus().post(new AppStartEvent());
        for (int i = 0; i < 100 && old.exists(); i++) {
            replies.settle();
        }
        assertFalse(old.exists());
        assertTrue(fresh.exists());
        // The app list went up: today is kept, so the next start of the day sends none.
        for (int i = 0; i < 100 && PrefUtil.getString(SPKey.LAST_UPLOAD_APP_TIME, "").isEmpty(); i++) {
            replies.settle();
        }
        assertEquals(DateUtil2.getCurrentDate(), PrefUtil.getString(SPKey.LAST_UPLOAD_APP_TIME, ""));
    }

    @Test
    public void trackedEventsGoUpAndWhatIsLeftAtExitIsSentNextTime() throws Exception {
        int port = Device.startBackend();
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        app.setStatUploadCount(2);
        // The backend is away: the events stay.
        BackendServer.stop();
        for (int i = 0; i < 3; i++) {
            EventTracker.trackEvent(AppActionsTest.class, "book", "open", "b" + i, "1");
        }
        replies.settle();
        assertEquals(3, app.getStatisticList().size());

        // Leaving the app keeps them on file; the next send (the backend back) takes the file first.
        app.getEventBus().post(new StatisticFlushEvent());
        File folder = new File(StorageUtil.getStoragePath() + "StatisticAction");
        for (int i = 0; i < 100 && !app.getStatisticList().isEmpty(); i++) {
            replies.settle();
        }
        assertEquals(1, folder.listFiles().length);
        BackendServer.start(port);
        for (int i = 3; i < 6; i++) {
            EventTracker.trackEvent(AppActionsTest.class, "book", "open", "b" + i, "1");
        }
        for (int i = 0; i < 100 && folder.listFiles().length > 0; i++) {
            replies.settle();
        }
        assertEquals(0, folder.listFiles().length);
        assertEquals(3, serverTotal("/mobile/reader/statistics?data=%5B%5D"));
        // One more goes up with the three held here; those sent do not go up again.
        EventTracker.trackEvent(AppActionsTest.class, "book", "open", "b6", "1");
        for (int i = 0; i < 100 && !app.getStatisticList().isEmpty(); i++) {
            replies.settle();
        }
        EventTracker.trackEvent(AppActionsTest.class, "book", "open", "b7", "1");
        replies.settle();
        assertEquals(7, serverTotal("/mobile/reader/statistics?data=%5B%5D"));
    }

    @Test
    public void onlineTimeIsReportedWhenTheAppIsLeft() throws Exception {
        Device.startBackend();
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        app.getEventBus().post(new AppStartEvent());
        ServiceController<OnlineTimeService> service = Robolectric.buildService(OnlineTimeService.class,
                startedService(OnlineTimeService.class)).create();
        Thread.sleep(1100);

        app.getEventBus().post(new ExitEvent());
        replies.settle();
        boolean stopped = false;
        for (Intent intent = shadowOf(app).getNextStoppedService(); intent != null; intent = shadowOf(app).getNextStoppedService()) {
            stopped |= OnlineTimeService.class.getName().equals(intent.getComponent().getClassName());
        }
        assertTrue(stopped);
        service.destroy();
        int total = 0;
        for (int i = 0; i < 100 && total == 0; i++) {
            replies.settle();
            total = serverTotal("/mobile/reader/bs/online/time?user=20170001&online_time=0");
        }
        assertTrue(total >= 1);
    }

    @Test
    public void userNotActiveYetIsActivatedBySmsAtStart() throws Exception {
        PrefUtil.putString(SPKey.ACTIVE_STATUS, "false");
        PrefUtil.putString(SPKey.TELNUMBER, "1065800");
        PrefUtil.putString(SPKey.SMS_CONTENT, "IYD20170001");
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        app.getEventBus().post(new AppStartEvent());
        Robolectric.buildService(MonitorSmsService.class, startedService(MonitorSmsService.class)).create().startCommand(0, 1);

        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("1065800", sms.getDestinationAddress());
        assertEquals("IYD20170001", sms.getText());
        // The message went out: the user is active and is not activated again.
        app.sendOrderedBroadcast(shadowOf(sms.getSentIntent()).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
        replies.settle();
        assertEquals("true", PrefUtil.getString(SPKey.ACTIVE_STATUS, ""));
    }


    /** The total the stand-in backend keeps for a report, read as an empty report of it. */
    private static int serverTotal(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://s.main-site.example" + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getInt("total");
        }
    }

    /** The intent the start started the service with. */
    private Intent startedService(Class<?> service) {
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent == null) {
                replies.settle();
            } else if (service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }
}
