package cn.velvinor.share.iydaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.velvinor.share.NewShareActivity;
import cn.velvinor.share.ShareBlankActivity;

import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydbooknote.AppPage;
import com.belderix.iydcore.event.share.BindPlatformEvent;
import com.belderix.iydcore.event.share.CancelBindPlatformEvent;
import com.belderix.iydcore.event.share.CheckAuthorizeEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.i.JsonUtils;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.share.data.QQShareData;
import com.belderix.iydtools.utils.Logger;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
    public void shareOpensTheSheetWithEachPlatform() throws Exception {
        new AppPage(RuntimeEnvironment.getApplication()).call("{\"apiName\":\"view_to\",\"params\":{\"screen\":\"share_screen\","
                + "\"id\":\"10001\",\"subject\":\"book\",\"icon\":\"http://i/c.jpg\",\"spread_url\":\"http://s/1\","
                + "\"title\":\"Dune\",\"msg\":\"text\"}}");

        Intent sheet = opened(NewShareActivity.class, 0);
        assertEquals("10001", sheet.getStringExtra("id"));
        assertEquals("book", sheet.getStringExtra("subject"));
        assertEquals("http://s/1", JsonUtils.fromJson(sheet.getStringExtra("QQ"), QQShareData.class).getUrl());
        // the page's fields as each platform shares them; a book's Weibo text carries its #title#
        assertEquals("{\"imgUrl\":\"http://i/c.jpg\",\"msg\":\"text\",\"spreadUrl\":\"http://s/1\",\"title\":\"Dune\"}",
                sheet.getStringExtra("WeChat"));
        assertTrue(sheet.getStringExtra("WeiBo").contains("\"msg\":\"#Dune#text@爱阅读\""));
        // shared to Moments, the page's plain link gets its source as the query
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        NewShareActivity open = Robolectric.buildActivity(NewShareActivity.class, sheet).setup().get();
        ((GridView) open.findViewById(com.share.lib.res.R.id.share_type_gridview)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        String text = shadowOf(open).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("http://s/1?sourceid=pengyou&appid="));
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
        new AppPage(RuntimeEnvironment.getApplication()).call("{\"apiName\":\"view_to\",\"params\":{\"screen\":\"share_screen\","
                + "\"statistics_action\":\"share.test.counter\"}}");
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

    /** The label under each platform icon of the sheet opened with this intent. */
    private static List<String> platformLabels(Intent sheet) {
        NewShareActivity open = Robolectric.buildActivity(NewShareActivity.class, sheet).setup().get();
        GridView grid = (GridView) open.findViewById(com.share.lib.res.R.id.share_type_gridview);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            labels.add(((TextView) cell.findViewById(com.share.lib.res.R.id.share_item_name)).getText().toString());
        }
        return labels;
    }

    @Test
    public void onAChinesePhoneAGiftShareOffersOnlyTheTwoWechatTargets() throws Exception {
        String flavor = Logger.getChannel();
        // The flavours that offer all five platforms, on a phone in Chinese (names under the icons).
        Logger.setFlavor("");
        RuntimeEnvironment.setQualifiers("zh-rCN");
        try {
            new AppPage(RuntimeEnvironment.getApplication()).call("{\"apiName\":\"view_to\",\"params\":{\"screen\":\"share_screen\","
                    + "\"id\":\"7\",\"subject\":\"gift\",\"spread_url\":\"http://s/gift\",\"title\":\"礼包\",\"msg\":\"送你礼包\"}}");
            assertEquals(Arrays.asList("朋友圈", "微信好友"), platformLabels(opened(NewShareActivity.class, 0)));

            // a book's sheet offers all five
            new AppPage(RuntimeEnvironment.getApplication()).call("{\"apiName\":\"view_to\",\"params\":{\"screen\":\"share_screen\","
                    + "\"id\":\"10001\",\"subject\":\"book\",\"spread_url\":\"http://s/1\",\"title\":\"Dune\",\"msg\":\"text\"}}");
            assertEquals(5, platformLabels(opened(NewShareActivity.class, 1)).size());
        } finally {
            Logger.setFlavor(flavor);
        }
    }
}
