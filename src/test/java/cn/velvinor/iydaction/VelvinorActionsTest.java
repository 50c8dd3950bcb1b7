package cn.velvinor.iydaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import cn.velvinor.bookcity.BookcityChapterActivity;
import cn.velvinor.comment.CommentActivity;
import cn.velvinor.iydaction.onlinetime.OnlineTimeService;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydbooknote.AppPage;
import com.belderix.iydcartoonreader.utils.IydDownloadService;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.social.CustomCommentData;
import com.belderix.iydcore.event.channel.ChannelDownloadEvent;
import com.belderix.iydcore.event.chapter.WebviewCheckChapterEvent;
import com.belderix.iydcore.event.download.DownloadBookEvent;
import com.belderix.iydcore.event.download.DownloadChapterEvent;
import com.belderix.iydcore.event.downloadstatus.DownloadStatusEvent;
import com.belderix.iydcore.event.image.CoverChangeEvent;
import com.belderix.iydcore.event.order.AllBookOrderEvent;
import com.belderix.iydcore.event.order.OneOrderEvent;
import com.belderix.iydcore.event.social.WriteCommentEvent;
import com.belderix.iydcore.event.startup.AppStartEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydcore.event.web.JsCallbackEvent;
import com.belderix.iydcore.event.web.RewardEvent;
import com.belderix.iydcore.event.webview.RefreshWebViewEvent;
import com.belderix.iydcore.image.GetImgActivity;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.event.ExitEvent;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import device.Device;

/**
 * The cn.velvinor actions on the app, each job posted as its page or screen posts it.
 */
@RunWith(RobolectricTestRunner.class)
public class VelvinorActionsTest {

    private IydVenusApp app;
    private EventBus bus;
    private Replies replies;

    @Before
    public void setUp() {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        bus = app.getEventBus();
        replies = new Replies(bus);
    }

    @After
    public void tearDown() {
        Device.stopBackend();
    }

    private void startBackend() throws Exception {
        Device.startBackend();
    }

    private Intent opened(Class<?> screen) {
        for (int i = 0; i < 100; i++) {
            for (Object event : replies.events) {
                if (event instanceof OpenActivityEvent && ((OpenActivityEvent) event).intent.getComponent() != null
                        && screen.getName().equals(((OpenActivityEvent) event).intent.getComponent().getClassName())) {
                    return ((OpenActivityEvent) event).intent;
                }
            }
            replies.settle();
        }
        throw new AssertionError("nothing opened " + screen.getSimpleName());
    }

    @Test
    public void customCommentOpensTheEditorForThePageAddress() {
        CustomCommentData data = new CustomCommentData();
        data.setId("k1");
        data.setCommentUrl("http://s.main-site.example/comment/add");
        data.setJumpUrl("http://s.main-site.example/comment/list");
        data.setNeedCommonParameter(false);
        bus.post(new WriteCommentEvent(CustomWebviewActivity.class, data));
        Intent editor = opened(CommentActivity.class);
        assertEquals("http://s.main-site.example/comment/add", editor.getStringExtra("comment_url"));
        assertFalse(editor.getBooleanExtra("is_need_common_parameter", true));
    }

    @Test
    public void pickedLogoIsKeptAndHandedToThePage() throws Exception {
        PrefUtil.putString(SPKey.USER_ID, "2001");
        bus.post(new CoverChangeEvent(CustomWebviewActivity.class, "{\"tag\":\"updateUserLogo\",\"url\":\"http://p/a\"}", 0));
        assertEquals(GetImgActivity.class.getName(), opened(GetImgActivity.class).getComponent().getClassName());

        File picked = new File(app.getCacheDir(), "crop.jpg");
        FileOutputStream out = new FileOutputStream(picked);
        out.write(new byte[]{1, 2, 3});
        out.close();
        bus.post(new CoverChangeEvent(true, picked.getAbsolutePath(), "{\"tag\":\"updateUserLogo\",\"url\":\"http://p/a\"}"));
        UserInfoEvent info = replies.await(UserInfoEvent.class, UserInfoEvent.SUCCESS);
        JSONObject userInfo = new JSONObject(info.userInfo);
        assertEquals("http://p/a", userInfo.getString("url"));
        assertEquals(3, new File(userInfo.getString("imagePath")).length());
        String[] launchPictures = new File(BookFileUtils.getLogoDir()).list();
        assertTrue(launchPictures == null || launchPictures.length == 0);
    }

    @Test
    public void downloadAllChaptersOrdersTheWholeBook() {
        bus.post(new DownloadBookEvent(CustomWebviewActivity.class, "10001"));
        AllBookOrderEvent order = replies.await(AllBookOrderEvent.class, 0);
        assertEquals("10001", order.bookId);
        assertEquals(CustomWebviewActivity.class.getName(), order.clsName);
        assertEquals(DownloadBookEvent.class.getName(), order.eventName);
    }

    @Test
    public void chapterTappedInTheChapterListIsOrderedAlone() {
        bus.post(new DownloadChapterEvent("10002", "10002-3", BookcityChapterActivity.class.getName(), DownloadStatusEvent.class.getName()));
        OneOrderEvent order = replies.await(OneOrderEvent.class, 0);
        assertEquals("10002-3", order.chapterId);
        assertEquals(DownloadStatusEvent.class.getName(), order.eventName);
    }

    @Test
    public void rewardOpensThePageAndAPaidRewardReloadsIt() throws Exception {
        // A book page's reward button: its url and ref are the reward page's.
        new AppPage(app).call("{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"reward\",\"ref\":\"book_reward\","
                + "\"data\":{\"url\":\"http://s.main-site.example/reward?book=1\",\"webviewPositon\":\"pos1\",\"isRefreshCurrentWebview\":true}}}");
        Intent page = opened(CustomWebviewActivity.class);
        assertEquals("http://s.main-site.example/reward?book=1", page.getStringExtra("url"));
        assertEquals("book_reward", page.getStringExtra("ref"));

        bus.post(new RewardEvent(true, "", "pos1", "{\"paid\":1}", "ref"));
        assertEquals("pos1", replies.await(RefreshWebViewEvent.class, 0).position);
    }

    @Test
    public void chapterOnTheDeviceIsReportedToThePage() throws Exception {
        Book book = new Book();
        book.setBookId("10002");
        book.setBookName("书");
        app.getDataManager().getData(DataType.BOOK).insertData(book);
        File dir = new File(BookFileUtils.getBookDir("10002") + "10002");
        dir.mkdirs();
        new File(dir, "c1.txt").createNewFile();
        // a downloaded chapter, merged into the book file as the downloader does
        String path = BookFileUtils.getBookDir("10002") + "10002.iydt";
        FileUtils.writeString("第二章 归航\n#c2\n正文\n", path);
        book.setFilePath(path);
        app.getDataManager().getData(DataType.BOOK).updateData(book);

        bus.post(new WebviewCheckChapterEvent("10002", "c1", "h1", "http://p/c"));
        bus.post(new WebviewCheckChapterEvent("10002", "c9", "h2", "http://p/c"));
        bus.post(new WebviewCheckChapterEvent("10002", "c2", "h3", "http://p/c"));
        assertTrue(answer("h1").getBoolean("isExists"));
        assertFalse(answer("h2").getBoolean("isExists"));
        assertTrue(answer("h3").getBoolean("isExists"));

        // a comic's chapter in its downloaded comic file
        Book comic = new Book();
        comic.setBookId("20009");
        comic.setBookName("漫画");
        comic.setFilePath(BookFileUtils.getBookDir("20009") + "20009.iydc");
        FileUtils.writeString("{\"bookId\":\"20009\",\"chapters\":[{\"chapterId\":\"20009-1\"}]}", comic.getFilePath());
        app.getDataManager().getData(DataType.BOOK).insertData(comic);
        bus.post(new WebviewCheckChapterEvent("20009", "20009-1", "h4", "http://p/c"));
        assertTrue(answer("h4").getBoolean("isExists"));
    }

    /** The answer the page's bridge call handlerId gets. */
    private JSONObject answer(String handlerId) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Object event : replies.events) {
                if (event instanceof JsCallbackEvent && handlerId.equals(((JsCallbackEvent) event).funcName)) {
                    return new JSONObject(((JsCallbackEvent) event).data);
                }
            }
            replies.settle();
        }
        throw new AssertionError("no answer for " + handlerId);
    }

    @Test
    public void channelPageIsKeptAndItsTabPointsAtIt() throws Exception {
        startBackend();
        String url = "http://s.main-site.example/files/skin_mozhu/skin.properties";
        String savePath = StorageUtil.getRootPath() + "boyChannel" + File.separator;
        bus.post(new ChannelDownloadEvent(url, "boyChannel", savePath, "boyChannel", SPKey.BOY_CHANNEL, "ref"));
        replies.await(ChannelDownloadEvent.class, ChannelDownloadEvent.SUCCESS);
        JSONObject tab = new JSONArray(PrefUtil.getString(SPKey.BOY_CHANNEL, "")).getJSONObject(0);
        assertEquals(url, tab.getString("serverUrl"));
        assertTrue(new File(StorageUtil.getRootPath() + tab.getString("localUrl")).length() > 0);

        bus.post(new ChannelDownloadEvent("http://s.main-site.example/mobile/webview/none", "girlChannel",
                savePath, "girlChannel", SPKey.GIRL_CHANNEL, "ref"));
        replies.await(ChannelDownloadEvent.class, ChannelDownloadEvent.FAIL);
        assertEquals("", PrefUtil.getString(SPKey.GIRL_CHANNEL, ""));
    }

    @Test
    public void servicesStartWithTheAppAndStopWhenItIsLeft() {
        Application application = RuntimeEnvironment.getApplication();
        PrefUtil.putString(SPKey.ACTIVE_STATUS, "false");
        bus.post(new AppStartEvent());
        replies.settle();
        boolean online = false;
        boolean sms = false;
        for (Intent started = shadowOf(application).getNextStartedService(); started != null;
             started = shadowOf(application).getNextStartedService()) {
            online |= OnlineTimeService.class.getName().equals(started.getComponent().getClassName());
            sms |= MonitorSmsService.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(online && sms);

        bus.post(new ExitEvent());
        replies.settle();
        boolean download = false;
        for (Intent stopped = shadowOf(application).getNextStoppedService(); stopped != null;
             stopped = shadowOf(application).getNextStoppedService()) {
            download |= IydDownloadService.class.getName().equals(stopped.getComponent().getClassName());
        }
        assertTrue(download);
    }

    @Test
    public void activationMessageIsSentOnlyWithThePermission() {
        PrefUtil.putString(SPKey.ACTIVE_STATUS, "false");
        PrefUtil.putString(SPKey.TELNUMBER, "10690000");
        PrefUtil.putString(SPKey.SMS_CONTENT, "ACT 2001");
        ShadowSmsManager sms = shadowOf(android.telephony.SmsManager.getDefault());
        // the default SmsManager lives as long as the JVM: a message an earlier test sent stays on it
        sms.clearLastSentTextMessageParams();

        MonitorSmsService service = org.robolectric.Robolectric.buildService(MonitorSmsService.class).create().get();
        service.onStartCommand(new Intent(), 0, 1);
        assertEquals(null, sms.getLastSentTextMessageParams());

        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        service.onStartCommand(new Intent(), 0, 2);
        assertEquals("10690000", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("ACT 2001", sms.getLastSentTextMessageParams().getText());
        service.onSent(true);
        assertEquals("true", PrefUtil.getString(SPKey.ACTIVE_STATUS, ""));
    }
}
