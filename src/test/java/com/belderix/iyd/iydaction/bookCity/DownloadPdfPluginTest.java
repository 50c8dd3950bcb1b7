package com.belderix.iyd.iydaction.bookCity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belderix.iyd.ui.activity.PluginCentricActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.PluginStateEvent;
import com.belderix.iydtools.utils.StorageUtil;

import device.Device;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The PDF plugin's download from the plugin centre's button, on the app's own application and
 * the stand-in backend's CDN.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadPdfPluginTest {

    final List<String> states = new CopyOnWriteArrayList<String>();

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        Device.stopBackend();
    }

    public void onEvent(PluginStateEvent event) {
        if ("pdf_plugin".equals(event.pluginName)) {
            states.add(event.action);
        }
    }

    @Test
    public void pluginCentreButtonDownloadsAndUnpacksThePdfPlugin() {
        Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
        ((IydBaseApplication) RuntimeEnvironment.getApplication()).getEventBus().register(this);
        Robolectric.buildActivity(PluginCentricActivity.class).setup();
        File archive = new File(StorageUtil.getPdfPluginPath());
        File library = new File(archive.getParentFile(), "libmupdf.so");
        assertTrue(!archive.exists() && !library.exists());

        assertTrue(device.tap("plugin_centric_pdf_top_btn"));
        assertTrue(device.settleUntil(() -> states.contains("install"), 10000));
        assertTrue(states.contains("start"));
        assertTrue(archive.isFile());
        assertTrue(library.isFile());

        // Long press on its row: the pop offers to uninstall; that removes the plugin and the
        // button offers the download again.
        device.find("plugin_centric_pdf_layout").performLongClick();
        device.settle(200);
        assertEquals("卸载插件", ((TextView) device.find("uninstall_plugin_btn")).getText().toString());
        assertTrue(device.tap("uninstall_plugin_btn"));
        assertTrue(device.settleUntil(() -> states.contains("cancel"), 5000));
        assertFalse(archive.exists());
        assertEquals("免费下载", ReflectionHelpers.getField(device.find("plugin_centric_pdf_btn"), "text"));
    }
}
