package com.belderix.iyd.iydaction.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.DefaultBus;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.event.cache.ClearCacheEvent;
import com.belderix.iydcore.event.startup.AppStartEvent;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;
import com.velvinor.stubserver.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The app's upkeep jobs: clearing the cache, and the start's logo and app-list chores. */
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
        BackendServer.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        DefaultBus.reset();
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
    public void startKeepsTheNewestLogoAndTriesTheAppListUpload() throws Exception {
        int port = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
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
        // The stand-in backend has no app-list endpoint: the upload day is not kept.
        replies.settle();
        assertEquals("", PrefUtil.getString(SPKey.LAST_UPLOAD_APP_TIME, ""));
    }
}
