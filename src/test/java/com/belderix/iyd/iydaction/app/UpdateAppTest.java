package com.belderix.iyd.iydaction.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.event.common.CheckSoftwareUpdateEvent;
import com.belderix.iydcore.event.update.ApkDownloadEvent;
import com.belderix.iydcore.model.AppUpdateInfo;
import com.belderix.iydtools.R;
import com.belderix.iydtools.utils.StorageUtil;
import com.velvinor.stubserver.BackendServer;

import device.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The app update against the stand-in backend: a failed check the user asked for says so; an apk downloads and is offered. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {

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
    public void checkTheServerCannotAnswerIsReported() {
        BackendServer.stop();
        app.getEventBus().post(new CheckSoftwareUpdateEvent(Activity.class, true));
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            replies.settle();
        }
        TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo);
        assertEquals("检查更新失败，请稍后再试", text.getText().toString());
    }

    @Test
    public void updateApkIsDownloadedAndOffered() {
        AppUpdateInfo info = new AppUpdateInfo();
        info.setUrl("http://cdn.example/files/AndroidClock.ttf");
        info.setBuild(592011);
        ApkDownloadEvent done = replies.post(new ApkDownloadEvent(Activity.class, info, true, false), 1);
        assertEquals(info, done.updateInfo);
        assertTrue(new File(StorageUtil.getApkDir() + "BeldeRix_592011.apk").length() > 0);
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            replies.settle();
            install = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // From Android 7 on a file URI may not leave the app: the installer reads the provider's.
        assertEquals("content", install.getData().getScheme());
    }
}
