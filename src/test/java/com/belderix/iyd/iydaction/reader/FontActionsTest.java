package com.belderix.iyd.iydaction.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.event.reader.DownloadTextTypeEvent;
import com.belderix.iydcore.event.reader.NewFontDownloadEvent;
import com.belderix.iydcore.font.FontUtils;
import com.belderix.iydtools.utils.StorageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import device.Device;

/** The reader's fonts: the server's list, kept for offline use and by id, then one font downloaded. */
@RunWith(RobolectricTestRunner.class)
public class FontActionsTest {

    IydVenusApp app;
    Replies replies;

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
    }

    @After
    public void tearDown() throws Exception {
        Device.stopBackend();
    }

    @Test
    public void fontListIsKeptAndAListedFontDownloads() {
        NewFontDownloadEvent list = replies.post(new NewFontDownloadEvent(app, FontActionsTest.class), 1);
        assertEquals("900001", list.fontList.get(0).id);
        assertTrue(new File(StorageUtil.getFontDataDir() + "FontData").isFile());
        for (int i = 0; i < 100 && FontUtils.getFontList().isEmpty(); i++) {
            replies.settle();
        }
        assertEquals("安卓时钟体", FontUtils.getFontNameFromId("900001"));

        DownloadTextTypeEvent start = new DownloadTextTypeEvent();
        start.fontId = "900001";
        DownloadTextTypeEvent done = replies.post(start, 1);
        assertEquals("900001", done.fontId);
        assertTrue(new File(FontUtils.getFontPath("900001")).length() > 0);
    }

    @Test
    public void unknownFontFails() {
        DownloadTextTypeEvent start = new DownloadTextTypeEvent();
        start.fontId = "404";
        assertEquals("404", replies.<DownloadTextTypeEvent>post(start, 2).fontId);
    }
}
