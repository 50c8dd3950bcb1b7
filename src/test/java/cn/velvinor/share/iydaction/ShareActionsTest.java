package cn.velvinor.share.iydaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import cn.velvinor.share.NewShareActivity;
import cn.velvinor.share.ShareBlankActivity;

import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.dao.share.ShareContent;
import com.belderix.iydcore.event.share.BindPlatformEvent;
import com.belderix.iydcore.event.share.CancelBindPlatformEvent;
import com.belderix.iydcore.event.share.CheckAuthorizeEvent;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.i.JsonUtils;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.share.data.QQShareData;
import com.belderix.iydtools.share.data.WeiboShareData;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import device.Device;

/**
 * The share jobs as pages post them on the app: the share sheet with each platform's data, the
 * platform binding screen, and the statistics notice of a page's share.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActionsTest {

    private EventBus bus;
    private Replies replies;

    @Before
    public void setUp() {
        bus = ((IydBaseApplication) RuntimeEnvironment.getApplication()).getEventBus();
        replies = new Replies(bus);
    }

    @After
    public void tearDown() {
        Device.stopBackend();
    }

    private Intent opened(Class<?> screen, int index) {
        for (int i = 0; i < 100; i++) {
            int found = 0;
            for (Object event : replies.events) {
                if (event instanceof OpenActivityEvent && ((OpenActivityEvent) event).intent.getComponent() != null
                        && screen.getName().equals(((OpenActivityEvent) event).intent.getComponent().getClassName())
                        && found++ == index) {
                    return ((OpenActivityEvent) event).intent;
                }
            }
            replies.settle();
        }
        throw new AssertionError("nothing opened " + screen.getSimpleName());
    }

    @Test
    public void shareOpensTheSheetWithEachPlatform() {
        ShareContent content = new ShareContent();
        content.setId("10001");
        content.setSubject("book");
        content.addShareData(new WeiboShareData("http://i/c.jpg", "#Dune#", "http://s/1", "Dune", ""));
        content.addShareData(new QQShareData("http://i/c.jpg", "text", "http://s/1", "Dune"));
        bus.post(new ShareEvent(CustomWebviewActivity.class, content));

        Intent sheet = opened(NewShareActivity.class, 0);
        assertEquals("10001", sheet.getStringExtra("id"));
        assertEquals("book", sheet.getStringExtra("subject"));
        assertEquals("http://s/1", JsonUtils.fromJson(sheet.getStringExtra("QQ"), QQShareData.class).getUrl());
        assertNull(sheet.getStringExtra("WeChat"));
    }

    @Test
    public void bindingJobsOpenTheBlankScreenWithTheirAction() {
        String transfer = "{\"jsFunc\":\"cb\",\"url\":\"http://p\"}";
        bus.post(new BindPlatformEvent(CustomWebviewActivity.class, "1", transfer));
        bus.post(new CancelBindPlatformEvent(CustomWebviewActivity.class, "1", transfer));
        bus.post(new CheckAuthorizeEvent(CustomWebviewActivity.class, "1", transfer));
        assertEquals(BindPlatformAction.class.getName(), opened(ShareBlankActivity.class, 0).getStringExtra("action"));
        assertEquals(CancelBindPlatformAction.class.getName(), opened(ShareBlankActivity.class, 1).getStringExtra("action"));
        Intent check = opened(ShareBlankActivity.class, 2);
        assertEquals(CheckAuthorizeAction.class.getName(), check.getStringExtra("action"));
        assertEquals(transfer, check.getStringExtra("transferData"));
    }

    @Test
    public void pageShareIsCountedUnderItsStatisticsAction() throws Exception {
        Device.startBackend();
        ShareContent content = new ShareContent();
        content.setStatisticsAction("share.test.counter");
        bus.post(new ShareEvent(CustomWebviewActivity.class, content));
        opened(NewShareActivity.class, 0);

        // Each query here counts once too: the notice has arrived when the total is one more
        // than the queries made.
        int notices = 0;
        for (int i = 1; i <= 50 && notices == 0; i++) {
            replies.settle();
            InputStream in = new URL(ApiUrls.STATISTICS_URL + "?counter_id=share.test.counter").openStream();
            notices = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getInt("total") - i;
            in.close();
        }
        assertEquals(1, notices);
    }
}
