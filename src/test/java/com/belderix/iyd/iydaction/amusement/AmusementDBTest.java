package com.belderix.iyd.iydaction.amusement;

import static org.junit.Assert.assertEquals;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.dao.amusement.AmusementAppEntity;
import com.belderix.iydcore.dao.amusement.AppDownloadRecord;
import com.belderix.iydcore.event.amusement.AppListEvent;
import com.belderix.iydcore.event.amusement.LoadDBEvent;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The app center's download records: stored, listed for both screens, deleted. */
@RunWith(RobolectricTestRunner.class)
public class AmusementDBTest {

    IydVenusApp app;
    Replies replies;

    @Before
    public void setUp() {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
    }

    @Test
    public void storedAppIsListedAndDeleted() {
        AmusementAppEntity entity = new AmusementAppEntity();
        entity.setPackageName("com.example.game");
        entity.setAppName("小游戏");
        entity.setSize(2048L);
        entity.setStatus(1);
        AppListEvent store = new AppListEvent();
        store.action = 12;
        store.entity = entity;
        app.getEventBus().post(store);

        AppListEvent read = new AppListEvent();
        read.action = 13;
        assertEquals("com.example.game", replies.<AppListEvent>post(read, 1).list.get(0).getPackageName());

        LoadDBEvent downloads = new LoadDBEvent();
        downloads.action = 13;
        AppDownloadRecord record = replies.<LoadDBEvent>post(downloads, 1).list.get(0);
        assertEquals("小游戏", record.getFileName());
        assertEquals(2048L, record.getFileSize().longValue());

        LoadDBEvent delete = new LoadDBEvent();
        delete.action = 11;
        delete.record = record;
        app.getEventBus().post(delete);
        replies.events.clear();
        assertEquals(0, replies.<LoadDBEvent>post(downloads, 1).list.size());
    }

    @Test
    public void aRecordFileCutShortListsNoDownloads() {
        // the records' file of a write that broke off (the phone switched off)
        FileUtils.writeString("[{\"packageName\":\"com.example.old\",\"appName\":\"旧",
                StorageUtil.getStoragePath() + "amusement" + File.separator + "apps.json");
        LoadDBEvent downloads = new LoadDBEvent();
        downloads.action = 13;
        assertEquals(0, replies.<LoadDBEvent>post(downloads, 1).list.size());
    }
}
