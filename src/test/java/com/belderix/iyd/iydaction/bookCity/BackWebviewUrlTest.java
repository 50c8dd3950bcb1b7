package com.belderix.iyd.iydaction.bookCity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.app.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The task-delivery answer opens the url it names over the web page that asked; an answer
 * without a url opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BackWebviewUrlTest {

    @Test
    public void deliveredUrlOpensOverTheAskingPage() {
        IydBaseApplication app = (IydBaseApplication) RuntimeEnvironment.getApplication();
        new OpenCustomWebviewAction(app);
        GetBackWebviewUrlAction action = new GetBackWebviewUrlAction(app);
        Intent intent = new Intent(app, CustomWebviewActivity.class);
        intent.putExtra("url", "http://s.main-site.example/mobile/reader/bs/task");
        CustomWebviewActivity page = Robolectric.buildActivity(CustomWebviewActivity.class, intent).setup().get();

        new BackWebviewUrlCallback(action).onSuccess(200, null, "{\"flag\":1}");
        new BackWebviewUrlCallback(action).onSuccess(200, null, "{\"url\":\"http://s.main-site.example/task/next\"}");
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(page).getNextStartedActivity();
            if (next == null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        assertEquals("http://s.main-site.example/task/next", next.getStringExtra("url"));
        assertEquals("back_webview", next.getStringExtra("ref"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
